package com.obsadex.ringelves.util

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The confirm button stays inert while remaining is above zero; remaining is shared with the code
 * that counts down.
 */
class CountdownConfirmListener(
    private val remaining: Ref.IntRef,
    private val callback: (Boolean) -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Clicks are ignored until the countdown has run out
        if (remaining.element <= 0) {
            // Acceptance is reported before the dialog closes.
            callback(true)
            dialog.dismiss()
        }
    }
}
