package com.obsadex.ringelves.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.cssq.ad.R
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.VipTypeChecker

/**
 * Base for the app's bottom sheets, which can open already expanded to full screen height.
 */
open class MyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    private fun expandSheet() {
        val sheet = findViewById<View>(R.id.design_bottom_sheet)
        // The cast guards against the container being absent or a different view type.
        if (sheet is FrameLayout) {
            val behavior = BottomSheetBehavior.from(sheet)
            sheet.layoutParams = sheet.layoutParams.apply {
                height = ScreenUtils.getScreenHeight()
            }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Runs after super.onStart so the sheet view exists before it is resized.
     */
    override fun onStart() {
        super.onStart()
        if (VipTypeChecker.shouldExpandBottomSheet()) {
            expandSheet()
        }
    }
}
