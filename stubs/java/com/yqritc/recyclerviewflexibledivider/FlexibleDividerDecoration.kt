// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), which no
// registry serves: spaces the items of a list and fills the gaps with a colour.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A divider of [size] px after each item (but the last, unless [showLastDivider]): below it when [horizontal], else to its right. */
abstract class FlexibleDividerDecoration internal constructor(builder: Builder<*>, private val horizontal: Boolean) :
    RecyclerView.ItemDecoration() {
    private val size = builder.size
    private val showLastDivider = builder.showLastDivider
    private val paint = Paint().apply { color = builder.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        if (horizontal) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (horizontal) {
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + size).toFloat(), paint)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(), (left + size).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1)
    }

    @Suppress("UNCHECKED_CAST")
    open class Builder<T : Builder<T>>(context: Context) {
        /**
         * Unset, the colour is light grey here, while the library falls back to the theme's list
         * divider drawable.
         */
        internal var color = Color.LTGRAY
        internal var size = context.resources.displayMetrics.density.toInt().coerceAtLeast(1)
        internal var showLastDivider = false

        fun color(color: Int): T = apply { this.color = color } as T

        /** The divider's thickness in px. */
        fun size(size: Int): T = apply { this.size = size } as T

        /** Also draws a divider after the last item. */
        fun showLastDivider(): T = apply { showLastDivider = true } as T
    }
}
