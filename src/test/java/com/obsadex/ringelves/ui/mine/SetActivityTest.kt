/*
 * Checks three settings rows. The play-mode switch follows and toggles the player's mode between
 * PLAYLIST_LOOP and LOOP. The timer row opens the timer bottom sheet, and the about row starts the
 * about screen.
 */
package com.obsadex.ringelves.ui.mine

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.ui.mine.activity.AboutActivity
import com.obsadex.ringelves.ui.mine.activity.SetActivity
import com.obsadex.ringelves.ui.play.dialog.BottomSetTimerDialog
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {

    @Test
    fun settingsRowsChangeThePlayModeOpenTheTimerAndAbout() {
        val activity = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        // The mode is set after the screen is built, so the switch must pick up the change and not
        // only its starting value.
        PlayerViewModel().setPlayMode(PlayMode.PLAYLIST_LOOP)
        idle()
        assertTrue(activity.findViewById<SwitchCompat>(R.id.sc_play_mode).isChecked)
        activity.findViewById<View>(R.id.rl_play_mode).performClick()
        idle()
        // The mode is read back through a new PlayerViewModel, so the tap must change the player's
        // mode and not just the switch.
        assertEquals(PlayMode.LOOP, PlayerViewModel().getPlayMode().value)
        assertTrue(!activity.findViewById<SwitchCompat>(R.id.sc_play_mode).isChecked)

        activity.findViewById<View>(R.id.rl_timer).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is BottomSetTimerDialog })

        activity.findViewById<View>(R.id.rl_about).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
