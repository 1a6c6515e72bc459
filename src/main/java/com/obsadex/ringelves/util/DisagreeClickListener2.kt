package com.obsadex.ringelves.util

import android.view.View

/**
 * Reports refusal by passing false to the callback before closing the dialog, so the callback runs
 * while the dialog is still showing.
 */
internal class DisagreeClickListener2(private val callback: (Boolean) -> Unit, private val dialog: CustomDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(false)
        dialog.dismiss()
    }
}
