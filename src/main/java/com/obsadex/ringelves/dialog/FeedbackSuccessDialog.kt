/*
 * Shows a full-screen success dialog whose confirm button only runs the caller's block. The dialog
 * does not dismiss itself, so the block must close it if needed.
 */
package com.obsadex.ringelves.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obsadex.ringelves.databinding.DialogFeedbackSuccessBinding
import com.cssq.base.R

class FeedbackSuccessDialog (activity: AppCompatActivity, block:()->Unit) : Dialog(activity, R.style.DialogFragmentStyle) {

    init {
        setCanceledOnTouchOutside(false)
        val binding = DialogFeedbackSuccessBinding.inflate(LayoutInflater.from(activity))

        binding.btnConfirm.setOnClickListener {
           block.invoke()
        }
        setContentView(binding.root)
    }
    /**
     * The window is resized to match_parent in both directions only once it is shown.
     */
    override fun show() {
        super.show()
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
