/*
 * Builds one option row into llOptions for each entry of MINUTES; a tap starts or cancels the
 * PlayerViewModel sleep timer, reports the new state to the listener and closes the dialog. The
 * header text follows isOpen as passed in, not the player's live state.
 */
package com.obsadex.ringelves.ui.play.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obsadex.ringelves.databinding.FragmentDialogSetTimerBinding
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel

/**
 * The sleep timer: playback pauses after the chosen time; 不开启 turns it off. isOpen tells
 * whether a timer is running now.
 */
class BottomSetTimerDialog(private val isOpen: Boolean = false) : BottomSheetDialogFragment() {

    /**
     * Does nothing when no listener has been set.
     */
    private var onTimerState: (Boolean) -> Unit = {}

    fun setOnTimerStateListener(listener: (Boolean) -> Unit) {
        onTimerState = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogSetTimerBinding.inflate(inflater, container, false)
        // Scoped to this dialog fragment, not to the screen that opened it.
        val playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        binding.tvState.text = if (isOpen) "定时关闭已开启" else "定时关闭未开启"
        for (minutes in MINUTES) {
            val option = inflater.inflate(R.layout.item_set_timer, binding.llOptions, false) as TextView
            option.text = if (minutes == 0) "不开启" else "${minutes}分钟"
            option.setOnClickListener {
                if (minutes == 0) {
                    playerViewModel.cancelSleepTimer()
                } else {
                    // Converts minutes to milliseconds: 30 becomes 1,800,000.
                    playerViewModel.startSleepTimer(minutes * 60_000L)
                }
                // The listener gets true for any timed choice and false for 不开启.
                onTimerState(minutes != 0)
                dismiss()
            }
            binding.llOptions.addView(option)
        }
        return binding.root
    }

    companion object {
        private val MINUTES = intArrayOf(0, 10, 20, 30, 60, 90)
    }
}
