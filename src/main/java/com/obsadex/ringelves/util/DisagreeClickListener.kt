/*
 * Disagree click handler that passes false to onResult before dismissing the given CustomDialog.
 */
package com.obsadex.ringelves.util

import android.view.View

class DisagreeClickListener(
    private val onResult: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        onResult(false)
        dialog.dismiss()
    }
}
