package com.obsadex.ringelves.util

import android.view.View

/**
 * Same behavior as NegativeDismissListener: reports false, then dismisses.
 */
class NegativeDismissListenerSecond(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        callback(false)
        dialog.dismiss()
    }
}
