/*
 * Checks first launch against the ServerRule server with tourist = false. Agreeing on the splash
 * registers a tourist, starts MainActivity and finishes the splash, leaving a token but no login.
 * The MainActivity built from that intent then fetches membership info, which arrives and is not
 * VIP.
 */
package com.obsadex.ringelves.ui.splash

import android.os.Looper
import android.view.View
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.ui.main.MainActivity
import com.xnxzm.xreeringtone.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class StartupRegistrationTest {
    @get:Rule
    val rule = ServerRule(tourist = false)

    /**
     * Alternates 100 ms of looper time with 20 ms of real sleep until done holds or 15 s of wall
     * time pass; on timeout it returns silently and leaves the asserts after it to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun agreeingRegistersATouristAndOpensTheMainScreenWhichLoadsMembership() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()

        var next: android.content.Intent? = null
        // The lambda keeps the started intent in next, so it can be checked here and reused to
        // build MainActivity below.
        idleUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(UserManager.getToken().isNotEmpty())
        assertFalse(UserManager.isLoggedIn())

        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idleUntil { UserManager.getMemberInfo() != null }
        assertNotNull(UserManager.getMemberInfo())
        assertFalse(UserManager.isVip())
    }
}
