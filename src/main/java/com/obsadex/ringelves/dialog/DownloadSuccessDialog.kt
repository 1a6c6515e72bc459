/*
 * Shows a full-screen confirmation that touching outside cannot close, and dismisses it two
 * seconds after construction. The delay runs in the activity's lifecycle scope, so it is cancelled
 * if the activity is destroyed first.
 */
package com.obsadex.ringelves.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.databinding.DialogDownloadSuccessBinding
import com.cssq.base.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadSuccessDialog (activity: AppCompatActivity) : Dialog(activity, R.style.DialogFragmentStyle) {
    init {
        setCanceledOnTouchOutside(false)
        val binding = DialogDownloadSuccessBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        // Closes itself after two seconds
        activity.lifecycleScope.launch {
            delay(2000)
            dismiss()
        }
    }
    /**
     * The layout is set after super.show() so it applies to the live window and stretches the
     * dialog over the whole screen.
     */
    override fun show() {
        super.show()
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
