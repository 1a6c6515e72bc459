/*
 * Robolectric tests of SmsLoginActivity, driven through the one-letter fields of its data binding
 * as they stand. Every click goes through click(), which clicks and then idles for 600. One test
 * checks that a ten-digit number is refused both for sending a code and for logging in. The other
 * sends a code, logs in, and then starts SplashActivity to check that the saved token survives a
 * restart.
 */
package com.obsadex.ringelves.ui.login

import android.view.View
import android.content.Context
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.login.activity.SmsLoginActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class SmsLoginActivityTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server
    private lateinit var activity: SmsLoginActivity
    /**
     * A getter, so it reads the activity assigned in start().
     */
    private val binding get() = activity.mDataBinding

    @Before
    fun start() {
        activity = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
    }

    private fun click(view: View) {
        view.performClick()
        idle(600)
    }

    @Test
    fun anInvalidMobileIsRefused() {
        // Ten digits, one short of a valid number.
        binding.c.setText("1380013800")
        click(binding.f)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // The refused number must never reach the server.
        assertNull(server.sentCode("1380013800"))

        click(binding.e)
        binding.b.setText("1234")
        click(binding.a)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun theSentCodeLogsInAndTheLoginOutlivesARestart() {
        binding.c.setText("13800138000")
        click(binding.f)
        // The countdown starts at "60S" once the code is sent.
        idleUntil { binding.f.text == "60S" }
        assertEquals("60S", binding.f.text.toString())

        binding.b.setText(server.sentCode("13800138000"))
        click(binding.a)
        // The first attempt gets only a toast and starts nothing; after the extra click the same
        // login opens MainActivity.
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast())
        click(binding.e)
        click(binding.a)
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the result is kept in next instead
        // of being read twice.
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(UserManager.isLoggedIn())
        assertEquals("13800138000", UserManager.getMobile())

        // a new start keeps the login instead of registering a tourist
        val token = UserManager.getToken()
        // commit() writes the flag synchronously, so it is stored before the splash is built on
        // the next line.
        activity.getSharedPreferences("startover", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Cleared so the wait below sees only an intent started by the splash.
        next = null
        idleUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // An unchanged token shows the restart kept the login and no tourist registration replaced
        // it.
        assertEquals(token, UserManager.getToken())
        assertTrue(UserManager.isLoggedIn())
    }
}
