// Stand-in for SuperTextView (com.allen.library), which no registry serves: reads the shape* XML
// attributes of its shape views into a ShapeBuilder.
package com.allen.library.shape

import android.util.AttributeSet
import android.view.View
import com.allen.library.helper.ShapeBuilder
import com.xnxzm.xreeringtone.R

/** The builder for [view]'s shape* attributes; applied at once if any is set. */
internal fun shapeBuilderOf(view: View, attrs: AttributeSet?): ShapeBuilder {
    val builder = ShapeBuilder()
    val a = view.context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
    // Reads only fill colour and corner radius, unlike the library's stroke and gradient
    // attributes.
    builder.solidColor = a.getColor(R.styleable.ShapeView_shapeSolidColor, builder.solidColor)
    builder.cornersRadius = a.getDimension(R.styleable.ShapeView_shapeCornersRadius, 0f)
    val styled = a.indexCount > 0
    a.recycle()

    if (styled) builder.into(view)
    return builder
}
