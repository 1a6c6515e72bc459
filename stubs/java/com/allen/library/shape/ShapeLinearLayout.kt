// Stand-in for SuperTextView (com.allen.library), which no registry serves: a LinearLayout whose
// background is drawn from its shape* XML attributes or its shapeBuilder.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.allen.library.helper.ShapeBuilder

class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = shapeBuilderOf(this, attrs)
}
