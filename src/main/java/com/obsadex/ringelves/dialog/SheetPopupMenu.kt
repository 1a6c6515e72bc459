/*
 * Shows a transparent popup with modify and delete options, right-aligned with the anchor view and
 * placed just below it. Its position is computed once in init from the anchor's location in its
 * window and the popup's measured width. showAtAnchor reuses that position and does nothing while
 * the popup is already showing. Each option runs its callback and then dismisses the popup.
 */
package com.obsadex.ringelves.dialog

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.obsadex.ringelves.databinding.PopupwindowEditRingBillBinding

internal class SheetPopupMenu(
    private val anchor: View,
    private val onModifyAction: () -> Unit,
    private val onDeleteAction: () -> Unit,
) : PopupWindow() {

    private val binding: PopupwindowEditRingBillBinding

    private var anchorPoint: Point = Point()
    private var offset: Point = Point()

    init {
        isOutsideTouchable = true
        isFocusable = true
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(ColorDrawable())
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val inflater = LayoutInflater.from(anchor.context)
        binding = PopupwindowEditRingBillBinding.inflate(inflater)

        binding.tvModify.setOnClickListener {
            onModifyClicked(this, it)
        }
        binding.tvDelete.setOnClickListener {
            onDeleteClicked(this, it)
        }
        this.contentView = binding.root
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        anchorPoint = Point(location[0], location[1])
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height
        // Unspecified measure specs give the content's natural width, which the offset below
        // subtracts.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // For example, an anchor at x 300 with width 100 and a popup 150 wide gives x = 250,
        // putting both right edges at 400.
        val width = binding.root.measuredWidth
        val height = binding.root.measuredHeight
        // Right-aligned with the anchor, just below it
        offset = Point(
            anchorPoint.x - width + anchorWidth,
            anchorPoint.y + anchorHeight
        )
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    fun showAtAnchor() {
        if (!isShowing) {
            // With NO_GRAVITY the offset is used directly as the popup's top-left corner in the
            // window.
            showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                offset.x,
                offset.y
            )
        }
    }

    /**
     * Runs the caller's action before closing the menu; dismissIfShowing skips dismiss when the
     * menu is already closed.
     */
    private fun onModifyClicked(menu: SheetPopupMenu, view: View) {
        menu.onModifyAction.invoke()
        menu.dismissIfShowing()
    }

    private fun onDeleteClicked(
        menu: SheetPopupMenu,
        view: View
    ) {
        menu.onDeleteAction.invoke()
        menu.dismissIfShowing()
    }

}
