package com.obsadex.ringelves.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obsadex.ringelves.databinding.DialogAgreementMemberBinding

/**
 * The start-up offer of member benefits: option 1 watches a video to receive them, 2 watches one
 * to support the app, 0 declines. The screen that shows it decides what each option does.
 */
class MemberBenefitsDialog(activity: FragmentActivity? = null) : DialogFragment() {

    /**
     * Does nothing by default, so a tap before a listener is set is ignored.
     */
    private var onOption: (Int) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (rotation, process restore) it has lost its screen's
        // listener, so it closes; the screen's start-up steps show it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    fun setOnOptionClickListener(listener: (Int) -> Unit) {
        onOption = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back and outside taps do not close it; the screen's option listener has to dismiss it.
        isCancelable = false
        val binding = DialogAgreementMemberBinding.inflate(inflater, container, false)
        binding.tvReceive.setOnClickListener { onOption(1) }
        binding.tvSupport.setOnClickListener { onOption(2) }
        binding.tvClose.setOnClickListener { onOption(0) }
        return binding.root
    }
}
