/*
 * Click handler that passes false to the callback, then dismisses the given CustomDialog.
 */
package com.obsadex.ringelves.util

import android.view.View

internal class CancelClickListener(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(false)
        dialog.dismiss()
    }
}
