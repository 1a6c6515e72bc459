/*
 * Sets item offsets for linear lists and grids from a gap size and a DividerType. Both are set
 * inside the divider extension's block before the decoration is added to the RecyclerView.
 */
package com.obsadex.ringelves.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Gaps between the items of a list or grid.
 */
class DefaultDecoration : RecyclerView.ItemDecoration() {
    private var size = 0
    private var dpUnit = false
    private var orientation = DividerType.HORIZONTAL

    /** The gap, in dp when dp is true, else in px. */
    fun setDivider(width: Int, dp: Boolean) {
        size = width
        dpUnit = dp
    }

    fun setOrientation(type: DividerType) {
        orientation = type
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converted on every call. For example, 8 dp at density 2.75 gives 22 px.
        val gap = if (dpUnit) (size * view.resources.displayMetrics.density).roundToInt() else size
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (orientation) {
            // The first item gets no leading gap, so gaps lie only between items.
            DividerType.HORIZONTAL -> if (position > 0) outRect.top = gap
            DividerType.VERTICAL -> if (position > 0) outRect.left = gap
            DividerType.GRID -> {
                val manager = parent.layoutManager as? GridLayoutManager
                // Without a GridLayoutManager this is one span at column 0, which leaves only the
                // bottom gap.
                val spans = manager?.spanCount ?: 1
                val lookup = manager?.spanSizeLookup
                val spanSize = lookup?.getSpanSize(position) ?: 1
                val column = lookup?.getSpanIndex(position, spans) ?: 0
                // Each cell gives up part of the gap so columns stay equal. With 3 spans and a gap
                // of 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0.
                outRect.left = column * gap / spans
                outRect.right = gap - (column + spanSize) * gap / spans
                outRect.bottom = gap
            }
        }
    }
}

/** Adds the gaps that block sets up. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit) {
    addItemDecoration(DefaultDecoration().apply(block))
}
