/*
 * Click handler that reports confirmation (true) to the callback, then dismisses the dialog.
 */
package com.obsadex.ringelves.util

import android.view.View

class DialogConfirmClickListener(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback(true)
        dialog.dismiss()
    }
}
