// Stand-in for SuperTextView (com.allen.library), which no registry serves: builds a view's
// GradientDrawable background (fill or gradient, stroke, corners).
package com.allen.library.helper

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    internal var solidColor = Color.TRANSPARENT
    internal var strokeColor = Color.TRANSPARENT
    internal var cornersRadius = 0f
    internal var gradientStartColor: Int? = null
    internal var gradientEndColor: Int? = null
    internal var gradientOrientation = ShapeGradientOrientation.TOP_BOTTOM

    /** A solid fill; it replaces any gradient. */
    fun setShapeSolidColor(color: Int) = apply {
        solidColor = color
        gradientStartColor = null
        gradientEndColor = null
    }

    fun setShapeStrokeColor(color: Int) = apply { strokeColor = color }

    /** The gradient fills the shape once both its colours are set. */
    fun setShapeGradientStartColor(color: Int) = apply { gradientStartColor = color }

    fun setShapeGradientEndColor(color: Int) = apply { gradientEndColor = color }

    fun setShapeGradientOrientation(orientation: ShapeGradientOrientation) = apply { gradientOrientation = orientation }

    /** Sets the built drawable as [view]'s background. */
    fun into(view: View?) {
        view?.background = build()
    }

    private fun build() = GradientDrawable().apply {
        cornerRadius = cornersRadius
        val start = gradientStartColor
        val end = gradientEndColor
        if (start != null && end != null) {
            orientation = gradientOrientation.drawableOrientation
            colors = intArrayOf(start, end)
        } else {
            setColor(solidColor)
        }
        setStroke(0, strokeColor) // a hairline: no layout gives a stroke width
    }
}
