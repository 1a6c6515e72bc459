/*
 * Click handler for the declining button: it reports false to the callback, then dismisses the
 * dialog.
 */
package com.obsadex.ringelves.util

import android.view.View

class NegativeDismissListener(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        callback(false)
        dialog.dismiss()
    }
}
