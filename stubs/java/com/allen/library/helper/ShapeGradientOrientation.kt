// Stand-in for SuperTextView (com.allen.library), which no registry serves: the direction of a
// shape's gradient, in the order of the shapeGradientOrientation XML attribute's values.
package com.allen.library.helper

import android.graphics.drawable.GradientDrawable

enum class ShapeGradientOrientation {
    TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR;

    internal val drawableOrientation get() = GradientDrawable.Orientation.valueOf(name)
}
