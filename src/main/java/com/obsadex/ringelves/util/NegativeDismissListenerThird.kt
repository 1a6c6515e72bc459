package com.obsadex.ringelves.util

import android.view.View

/**
 * A third copy of the refusal handler: it passes false, then dismisses.
 */
class NegativeDismissListenerThird(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        callback(false)
        dialog.dismiss()
    }
}
