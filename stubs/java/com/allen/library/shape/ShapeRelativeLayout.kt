// Stand-in for SuperTextView (com.allen.library), which no registry serves: a RelativeLayout whose
// background is drawn from its shape* XML attributes or its shapeBuilder.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.allen.library.helper.ShapeBuilder

class ShapeRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = shapeBuilderOf(this, attrs)
}
