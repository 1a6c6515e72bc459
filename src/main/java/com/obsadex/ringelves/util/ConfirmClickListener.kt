/*
 * Click handler that passes true to the callback, then dismisses the given CustomDialog.
 */
package com.obsadex.ringelves.util

import android.view.View

internal class ConfirmClickListener(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(true)
        dialog.dismiss()
    }
}
