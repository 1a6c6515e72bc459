package com.obsadex.ringelves.util

import android.view.View

/**
 * Despite the name, this reports false with an empty message, the same values the disagree
 * listener sends.
 */
internal class AgreeWithMessageClickListener(private val callback: (Boolean, String) -> Unit, private val dialog: CustomDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(false, "")
        dialog.dismiss()
    }
}
