/*
 * Drives the splash screen under Robolectric on a first launch. The agreement dialog shows with
 * the has_show_agreement flag still false. Tapping agree closes the dialog and stores the flag.
 * Startup then runs until a toast reports the unanswered tourist registration, while the activity
 * stays open.
 */
package com.obsadex.ringelves.ui.splash

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cssq.base.util.MMKVUtil
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; with 0 it runs only work
     * that is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun firstLaunchShowsAgreementAndAgreeingMovesOnToStartupRegistration() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val full = dialog.findViewById<TextView>(R.id.tv_full).text.toString()
        assertEquals("查看完整版《服务协议》和《隐私协议》", full)
        assertFalse(MMKVUtil.get("has_show_agreement", false))

        dialog.findViewById<View>(R.id.tv_agree).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(MMKVUtil.get("has_show_agreement", false))

        // network check, then the splash after 500 ms, then the tourist registration, which no
        // server answers here
        idle(500)
        // Polls on both clocks for up to 15 seconds of wall time. The sleep gives work outside the
        // main looper time to finish, and each idle(100) delivers what that work posted back. On
        // timeout the loop just ends, and the assertion below fails.
        val deadline = System.currentTimeMillis() + 15_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle(100)
        }
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
