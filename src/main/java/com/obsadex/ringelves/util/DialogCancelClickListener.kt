/*
 * Click handler for a CustomDialog cancel button: reports false to onResult, then dismisses the
 * dialog.
 */
package com.obsadex.ringelves.util

import android.view.View

class DialogCancelClickListener(
    private val onResult: (Boolean) -> Unit,
    private val dialog: CustomDialog
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        onResult.invoke(false)
        dialog.dismiss()
    }
}
