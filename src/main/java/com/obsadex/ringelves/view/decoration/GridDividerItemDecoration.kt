package com.obsadex.ringelves.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of spanCount columns: hSpacing between columns,
 * vSpacing between rows.
 */
class GridDividerItemDecoration(
    private val spanCount: Int,
    private val hSpacing: Int,
    private val vSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Assumes every item spans one column; wider items would throw the columns off.
        val column = position % spanCount
        // The same even split as DefaultDecoration: hSpacing 10 over 2 columns gives left/right of
        // 0/5 and 5/0.
        outRect.left = column * hSpacing / spanCount
        outRect.right = hSpacing - (column + 1) * hSpacing / spanCount
        // The first row gets no top gap.
        if (position >= spanCount) outRect.top = vSpacing
    }
}
