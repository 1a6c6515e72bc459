/*
 * Inflates its binding into a dialog styled from the base module. Cancel only dismisses, while
 * confirm runs onConfirm first and then dismisses, so the callback runs while the dialog is still
 * showing.
 */
package com.obsadex.ringelves.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.cssq.base.R
import com.obsadex.ringelves.databinding.DialogDeleteSearchHistoryBinding

/**
 * Asks before the search history is cleared; onConfirm runs only on 确定.
 */
class DeleteSearchHistoryDialog(context: Context, onConfirm: () -> Unit) : Dialog(context, R.style.DialogFragmentStyle) {
    init {
        val binding = DialogDeleteSearchHistoryBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
