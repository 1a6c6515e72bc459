/*
 * Drives TeenageModeManager and its screens through a fake wall clock that moves with
 * Robolectric's looper clock, so idle(n) advances the time the manager sees. Each test sets the
 * clock (10:00 by default) and may turn the mode on. It then calls the two manager methods the
 * home calls, advances time and checks which activity the application starts next. The lock and
 * password screens are built from those started intents and typed into. Because clock is shared
 * manager state, the after hook puts the system clock back.
 */
package com.obsadex.ringelves.teenage

import android.content.Intent
import android.os.SystemClock
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.xnxzm.xreeringtone.R
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Teenage mode: on with a password, the daily limit, the night lock and unlocking. */
@RunWith(RobolectricTestRunner::class)
class TeenageModeTest {
    private val minute = 60_000L
    private val app get() = RuntimeEnvironment.getApplication()

    /** Sets the wall clock to today at hour:minute; from then on it runs with Robolectric's. */
    private fun clockAt(hour: Int, min: Int) {
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, min)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val uptime = SystemClock.uptimeMillis()
        // The offset comes from uptime, which idle advances: after clockAt(5, 50), idle(10 *
        // minute) makes clock() read 06:00 today.
        TeenageModeManager.clock = { start + SystemClock.uptimeMillis() - uptime }
    }

    @Before
    fun day() = clockAt(10, 0)

    @After
    fun realClock() {
        TeenageModeManager.clock = System::currentTimeMillis
    }

    /**
     * Reads from the application's shadow, so activities started from any context here are seen.
     * Each call takes one intent off the queue.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** What the home does once its startup tasks are done. */
    private fun homeReady() {
        // The night tests open the lock right after this with no idle, so the check acts at once.
        TeenageModeManager.startUsageTimer()
        TeenageModeManager.checkLimit()
    }

    private fun openLockScreen(): TeenageLockScreenActivity {
        val intent = nextStarted()
        assertNotNull("the lock screen did not open", intent)
        assertEquals(TeenageLockScreenActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(TeenageLockScreenActivity::class.java, intent).setup().get()
    }

    /**
     * Only sets the text, with no button pressed; the screen checks the password as it is typed.
     */
    private fun TeenageLockScreenActivity.type(password: String) {
        findViewById<EditText>(R.id.must_input_et).setText(password)
    }

    private fun passwordScreen(): TeenagePasswordActivity {
        val intent = nextStarted()!!
        assertEquals(TeenagePasswordActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TeenagePasswordActivity::class.java, intent).setup().get()
    }

    @Test
    fun turnedOnWithAPasswordTheAppLocksAfterFortyMinutesOfUse() {
        val teenage = Robolectric.buildActivity(TeenageActivity::class.java).setup().get()
        teenage.findViewById<TextView>(R.id.tv_switch).performClick()
        passwordScreen().apply {
            findViewById<EditText>(R.id.et_password).setText("1234")
            // Setting the four digits alone finishes the password screen.
            assertTrue(isFinishing)
        }
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast())

        homeReady()
        // Nothing has started by 39 minutes of use; the lock screen starts at the 40th.
        idle(39 * minute)
        assertNull(nextStarted())
        idle(minute)
        val lock = openLockScreen()
        assertEquals(
            "您已累计观看40分钟，今日无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。",
            lock.findViewById<TextView>(R.id.tips_tv).text.toString()
        )
    }

    @Test
    fun theWrongPasswordKeepsItLockedTheRightOneUnlocksForAnotherFortyMinutes() {
        TeenageModeManager.enable("1234")
        homeReady()
        idle(40 * minute)
        val lock = openLockScreen()

        lock.type("4321")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isFinishing)
        // A wrong password clears the field and keeps the lock open, and five more minutes start
        // no second lock screen.
        assertEquals("", lock.findViewById<EditText>(R.id.must_input_et).text.toString())
        idle(5 * minute)
        assertNull(nextStarted())

        lock.type("1234")
        assertTrue(lock.isFinishing)
        // The right password closes the lock and restarts the count: the next lock appears only
        // after another 40 minutes.
        idle(39 * minute)
        assertNull(nextStarted())
        idle(minute)
        openLockScreen()
    }

    @Test
    fun atHalfPastTenAtNightTheLockShowsAtOnceUntilThePasswordIsEntered() {
        clockAt(22, 30)
        TeenageModeManager.enable("1234")
        homeReady()
        val lock = openLockScreen()
        assertEquals(
            "您现在正在禁止使用时间段内，无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。",
            lock.findViewById<TextView>(R.id.tips_tv).text.toString()
        )

        lock.type("1234")
        assertTrue(lock.isFinishing)
        // After an unlock at night, 30 minutes inside the locked hours pass without the lock
        // reopening.
        idle(30 * minute)
        assertNull(nextStarted())
    }

    @Test
    fun theNightLockClosesByItselfAtSix() {
        clockAt(5, 50)
        TeenageModeManager.enable("1234")
        homeReady()
        val lock = openLockScreen()
        idle(9 * minute)
        assertFalse(lock.isFinishing)
        // Starting from 05:50, nine minutes leave the lock open; at 06:00 it finishes by itself
        // and shows a toast.
        idle(minute)
        assertTrue(lock.isFinishing)
        assertEquals("已离开禁止使用时间段", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withTheModeOffNothingLocks() {
        // Without enable, neither the night hour nor an hour of use starts the lock.
        clockAt(22, 30)
        homeReady()
        idle(60 * minute)
        assertNull(nextStarted())
    }

    @Test
    fun turningTheModeOffTakesThePassword() {
        TeenageModeManager.enable("1234")
        val teenage = Robolectric.buildActivity(TeenageActivity::class.java).setup().get()
        // With the mode on, the switch shows the turn-off text, and tapping it asks for the
        // password.
        assertEquals("关闭青少年模式", teenage.findViewById<TextView>(R.id.tv_switch).text.toString())
        teenage.findViewById<TextView>(R.id.tv_switch).performClick()
        val screen = passwordScreen()
        val input = screen.findViewById<EditText>(R.id.et_password)

        input.setText("0000")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        input.setText("1234")
        assertTrue(screen.isFinishing)

        // After the right password the mode is off, so even at 22:30 no lock opens.
        clockAt(22, 30)
        homeReady()
        assertNull(nextStarted())
    }

    @Test
    fun thePromptOpensTeenageModeOrJustCloses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closed = 0
        // The callback counts closes. Both buttons close the prompt, and only 开启青少年模式 also starts
        // TeenageActivity.
        TeenageModeManager.showTeenageDialog(host) { closed++ }
        ShadowDialog.getLatestDialog().clickText("我知道了")
        idle()
        assertEquals(1, closed)
        assertNull(nextStarted())

        TeenageModeManager.showTeenageDialog(host) { closed++ }
        ShadowDialog.getLatestDialog().clickText("开启青少年模式")
        idle()
        assertEquals(2, closed)
        assertEquals(TeenageActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
