// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), which no
// registry serves: a divider below each item.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Color

class HorizontalDividerItemDecoration private constructor(color: Int, size: Int, showLastDivider: Boolean) :
    FlexibleDividerDecoration(color, size, showLastDivider, horizontal = true) {

    class Builder(context: Context) {
        private var color = Color.LTGRAY
        private var size = context.resources.displayMetrics.density.toInt().coerceAtLeast(1)
        private var showLastDivider = false

        fun color(color: Int) = apply { this.color = color }

        /** The divider's thickness in px. */
        fun size(size: Int) = apply { this.size = size }

        /** Also draws a divider after the last item. */
        fun showLastDivider() = apply { showLastDivider = true }

        fun build() = HorizontalDividerItemDecoration(color, size, showLastDivider)
    }
}
