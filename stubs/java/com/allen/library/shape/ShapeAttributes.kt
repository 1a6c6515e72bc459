// Stand-in for SuperTextView (com.allen.library), which no registry serves: reads the shape* XML
// attributes of its shape views into a ShapeBuilder.
package com.allen.library.shape

import android.util.AttributeSet
import android.view.View
import com.allen.library.helper.ShapeBuilder
import com.allen.library.helper.ShapeGradientOrientation
import com.xnxzm.xreeringtone.R

/** The builder for [view]'s shape* attributes (read with [styleable]); applied at once if any is set. */
internal fun shapeBuilderOf(view: View, attrs: AttributeSet?, styleable: IntArray): ShapeBuilder {
    val builder = ShapeBuilder()
    val a = view.context.obtainStyledAttributes(attrs, styleable)
    fun index(attr: Int) = styleable.indexOf(attr)
    fun color(attr: Int) = index(attr).let { if (a.hasValue(it)) a.getColor(it, 0) else null }

    color(R.attr.shapeSolidColor)?.let { builder.solidColor = it }
    color(R.attr.shapeStrokeColor)?.let { builder.strokeColor = it }
    builder.strokeWidth = a.getDimensionPixelSize(index(R.attr.shapeStrokeWidth), 0)
    builder.cornersRadius = a.getDimension(index(R.attr.shapeCornersRadius), 0f)
    builder.gradientStartColor = color(R.attr.shapeGradientStartColor)
    builder.gradientEndColor = color(R.attr.shapeGradientEndColor)
    val orientation = a.getInt(index(R.attr.shapeGradientOrientation), 0)
    builder.gradientOrientation = ShapeGradientOrientation.entries[orientation]
    val styled = a.indexCount > 0
    a.recycle()

    if (styled) builder.into(view)
    return builder
}
