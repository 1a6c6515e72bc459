/*
 * Shows a popup with modify and delete options, placed just left of the anchor view with top edges
 * aligned. While the popup exists, the host activity window is dimmed to half alpha. The anchor
 * position and popup size are computed once in init and reused by showAtAnchor. Each option runs
 * its callback and then dismisses, and the dismiss listener sets alpha back to 1.
 */
package com.obsadex.ringelves.dialog

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.obsadex.ringelves.databinding.PopupwindowEditRingSheetBinding

/**
 * 编辑铃单的Popup
 */
internal class RingSheetEditPopup(
    private val context: FragmentActivity,
    private val anchor: View,
    private val onModifyAction: () -> Unit,
    private val onDeleteAction: () -> Unit,
) : PopupWindow() {

    private val binding: PopupwindowEditRingSheetBinding

    private var anchorPoint: Point = Point()
    private var offset: Point = Point()

    init {
        isOutsideTouchable = true
        // Outside touch plus focus let a tap elsewhere or the back key close the popup.
        isFocusable = true
        val window = context.window
        val layoutParams = window.attributes
        // Dimming takes effect at construction rather than in showAtAnchor; only dismissal undoes
        // it.
        layoutParams.alpha = 0.5f
        window.attributes = layoutParams
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val inflater = LayoutInflater.from(anchor.context)
        binding = PopupwindowEditRingSheetBinding.inflate(inflater)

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
        // Unspecified measure specs yield the content's natural size before showing, which the
        // wrap_content width cannot provide yet.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val width = binding.root.measuredWidth
        val height = binding.root.measuredHeight
        // With the anchor at x 500 and a popup 200 px wide, x becomes 300, so the popup's right
        // edge meets the anchor's left edge.
        offset = Point(
            anchorPoint.x - width,
            anchorPoint.y
        )
        setOnDismissListener {
            restoreWindowAlpha(layoutParams, window)
        }
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    fun showAtAnchor() {
        if (!isShowing) {
            // Top-start gravity makes the offset an absolute position from the window's top-left
            // corner.
            showAtLocation(
                anchor,
                Gravity.TOP or Gravity.START,
                offset.x,
                offset.y
            )
        }
    }

    /**
     * The callback runs before dismissal, and dismissal then triggers restoreWindowAlpha.
     */
    private fun onModifyClicked(menu: RingSheetEditPopup, view: View) {
        menu.onModifyAction.invoke()
        menu.dismissIfShowing()
    }

    private fun onDeleteClicked(
        menu: RingSheetEditPopup,
        view: View
    ) {
        menu.onDeleteAction.invoke()
        menu.dismissIfShowing()
    }

    private fun restoreWindowAlpha(
        layoutParams: WindowManager.LayoutParams,
        window: Window
    ) {
        layoutParams.alpha = 1f
        window.attributes = layoutParams
    }
}
