/*
 * Each of the four rows reports its one-based position through SureListener.onSelected and closes
 * the dialog; the ad image and the confirm button are hidden, which leaves cancel.
 */
package com.obsadex.ringelves.ui.play.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obsadex.ringelves.databinding.FragmentDialogSetRingBinding

/**
 * 设置铃声: the centred chooser of what the ringtone is set as, 1 call, 2 notification, 3 alarm,
 * 4 charging sound; a tap applies it.
 */
class SetRingDialog(private val sureListener: SureListener) : DialogFragment() {

    interface SureListener {
        fun onSelected(type: Int)
        fun dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogSetRingBinding.inflate(inflater, container, false)
        // The list order sets the codes: rlCall 1, rlSms 2, rlClock 3, rlCharge 4.
        listOf(binding.rlCall, binding.rlSms, binding.rlClock, binding.rlCharge).forEachIndexed { index, option ->
            option.setOnClickListener {
                sureListener.onSelected(index + 1)
                dismiss()
            }
        }
        binding.ivAd.visibility = View.GONE
        binding.btnConfirm.visibility = View.GONE
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        // Runs whenever the view is torn down, whether after a pick, a cancel or any other
        // dismissal, so the listener hears of every close.
        sureListener.dismiss()
        super.onDestroyView()
    }
}
