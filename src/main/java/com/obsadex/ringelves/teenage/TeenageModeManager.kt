package com.obsadex.ringelves.teenage

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.util.MinorsNoticeSpans
import java.util.Calendar
import unnamed.SpanScope

/**
 * Teenage mode state. With the mode on, the app locks after 40 minutes of use a day and from 22:00
 * to 06:00, until the guardian's password is entered. Everything is kept on the device.
 */
object TeenageModeManager {
    private const val KEY_ENABLED = "teenage_mode_enabled"
    private const val KEY_PASSWORD = "teenage_mode_password"
    private const val KEY_USED_DAY = "teenage_used_day"
    private const val KEY_USED_MINUTES = "teenage_used_minutes"
    private const val LIMIT_MINUTES = 40
    private const val MINUTE = 60_000L

    private var app: Application? = null
    private var handler: Handler? = null
    private val listeners = mutableListOf<LockStateListener>()
    private var timing = false
    private var locked = false
    // Lifted with the password; holds until the night is over.
    private var nightUnlocked = false

    /** The wall clock; tests put Robolectric's in its place. */
    var clock: () -> Long = System::currentTimeMillis

    /** Counts a minute of use, or lifts the lock once nothing calls for it any more. */
    private val tick = object : Runnable {
        override fun run() {
            // Once the hour is out of the night period, a night unlock by password lapses, so the
            // next night locks again.
            if (!isNight()) nightUnlocked = false
            if (isTeenageMode()) {
                if (!locked) {
                    // Minutes are counted only while unlocked; a locked minute is not used time.
                    saveUsedMinutes(usedMinutes() + 1)
                    checkLimit()
                } else if (lockType() == null) {
                    locked = false
                    // Iterates over a copy, so a listener may add or remove itself while it is
                    // being called.
                    listeners.toList().forEach {
                        it.onLockStateChanged(false)
                        it.onTimeLimitReached()
                    }
                }
            }
            // The tick posts itself again every minute, even with the mode off, so counting
            // resumes as soon as the mode is turned on.
            handler?.postDelayed(this, MINUTE)
        }
    }

    /** A start of the app starts a new session: no timing, no lock. */
    fun init(app: Application) {
        this.app = app
        // Removes the tick of an earlier init so two ticks never run at once.
        handler?.removeCallbacks(tick)
        handler = Handler(Looper.getMainLooper())
        listeners.clear()
        timing = false
        locked = false
        nightUnlocked = false
    }

    fun isTeenageMode(): Boolean = MMKVUtil.get(KEY_ENABLED, false)

    /** Turns the mode on with the guardian's password. */
    fun enable(password: String) {
        MMKVUtil.save(KEY_PASSWORD, password)
        MMKVUtil.save(KEY_ENABLED, true)
        listeners.toList().forEach { it.onTeenageModeChanged(true) }
    }

    fun disable() {
        MMKVUtil.save(KEY_ENABLED, false)
        // Turning the mode off also drops the password; turning it on again needs a new one.
        MMKVUtil.save(KEY_PASSWORD, null)
        locked = false
        listeners.toList().forEach { it.onTeenageModeChanged(false) }
    }

    /**
     * Always false with the mode off, whatever is entered.
     */
    fun verifyPassword(password: String): Boolean =
        isTeenageMode() && password == MMKVUtil.get(KEY_PASSWORD, "")

    /** After the right password: today's time starts again and the night lock is lifted until morning. */
    fun unlock() {
        // Saving 0 also stamps today, so the 40 minutes start over from now.
        saveUsedMinutes(0)
        if (isNight()) nightUnlocked = true
        locked = false
        listeners.toList().forEach { it.onLockStateChanged(false) }
    }

    fun addListener(listener: LockStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LockStateListener) {
        listeners.remove(listener)
    }

    /** Tells about teenage mode unless it is on already; onDone runs once the prompt is closed. */
    fun showTeenageDialog(activity: FragmentActivity, onDone: () -> Unit) {
        // With the mode on already, onDone runs at once and no prompt is shown.
        if (isTeenageMode()) {
            onDone()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("青少年模式")
            .setMessage(SpanScope().also { MinorsNoticeSpans(it) }.text)
            .setCancelable(false)
            .setPositiveButton("开启青少年模式") { _, _ -> TeenageActivity.start(activity) }
            .setNegativeButton("我知道了", null)
            .setOnDismissListener { onDone() }
            .show()
    }

    /** Counts the time of use from now on, a minute at a time. */
    fun startUsageTimer() {
        // Repeated calls post no second tick; only init clears the flag.
        if (timing) return
        timing = true
        handler?.postDelayed(tick, MINUTE)
    }

    /** Locks at once when the mode is on and today's time is used up or it is night. */
    fun checkLimit() {
        if (!isTeenageMode() || locked) return
        val type = lockType() ?: return
        locked = true
        // Before init, app is null: the state still locks and listeners hear it, but no lock
        // screen opens.
        app?.let { TeenageLockScreenActivity.start(it, type) }
        listeners.toList().forEach { it.onLockStateChanged(true) }
    }

    /** The lock screen's type: 1 in the night period, 0 when today's time is used up, null for neither. */
    private fun lockType(): Int? = when {
        // Night is checked first, so when both apply the lock screen shows type 1.
        isNight() && !nightUnlocked -> 1
        usedMinutes() >= LIMIT_MINUTES -> 0
        else -> null
    }

    /**
     * Built from clock so that tests can set the time.
     */
    private fun now(): Calendar = Calendar.getInstance().apply { timeInMillis = clock() }

    /**
     * Night runs from 22:00 to 05:59 in the device's time zone, across midnight.
     */
    private fun isNight(): Boolean = now().get(Calendar.HOUR_OF_DAY).let { it >= 22 || it < 6 }

    private fun today(): Int = now().let {
        // Year * 10000 + month * 100 + day; MONTH is zero-based, hence the + 1. Day 5 of month 3
        // adds 305.
        it.get(Calendar.YEAR) * 10000 + (it.get(Calendar.MONTH) + 1) * 100 + it.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Minutes stored for an earlier day count as 0; the stored value is replaced only at the next
     * save.
     */
    private fun usedMinutes(): Int =
        if (MMKVUtil.get(KEY_USED_DAY, 0) == today()) MMKVUtil.get(KEY_USED_MINUTES, 0) else 0

    private fun saveUsedMinutes(minutes: Int) {
        MMKVUtil.save(KEY_USED_DAY, today())
        MMKVUtil.save(KEY_USED_MINUTES, minutes)
    }
}
