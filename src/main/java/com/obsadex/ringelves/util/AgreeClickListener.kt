/*
 * Reports true to the callback when the agree view is tapped, and then dismisses the dialog.
 */
package com.obsadex.ringelves.util

import android.view.View

internal class AgreeClickListener(private val callback: (Boolean) -> Unit, private val dialog: CustomDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(true)
        dialog.dismiss()
    }
}
