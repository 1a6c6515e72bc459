// Stand-in for SuperTextView (com.allen.library), which no registry serves: the direction of a
// shape's gradient (the one the app uses).
package com.allen.library.helper

import android.graphics.drawable.GradientDrawable

enum class ShapeGradientOrientation {
    TOP_BOTTOM;

    internal val drawableOrientation get() = GradientDrawable.Orientation.valueOf(name)
}
