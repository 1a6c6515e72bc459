/*
 * Reports false with an empty text argument to the callback when tapped, and then dismisses the
 * dialog.
 */
package com.obsadex.ringelves.util

import android.view.View

internal class DisagreeWithMessageClickListener(private val callback: (Boolean, String) -> Unit, private val dialog: CustomDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(false, "")
        dialog.dismiss()
    }
}
