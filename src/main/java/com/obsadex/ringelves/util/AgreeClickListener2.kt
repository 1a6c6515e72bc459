package com.obsadex.ringelves.util

import android.view.View

internal class AgreeClickListener2(
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : Function1<View, Unit> {
    /**
     * Passes true to the callback, then closes the dialog.
     */
    override fun invoke(view: View) {
        callback.invoke(true)
        dialog.dismiss()
    }
}
