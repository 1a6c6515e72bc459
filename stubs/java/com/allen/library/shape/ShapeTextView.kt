// Stand-in for SuperTextView (com.allen.library), which no registry serves: a text view whose
// background is drawn from its shape* XML attributes or its shapeBuilder.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.helper.ShapeBuilder

class ShapeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var shapeBuilder: ShapeBuilder? = shapeBuilderOf(this, attrs)
}
