package com.obsadex.ringelves.util

import android.text.SpannableString
import android.text.Spanned
import java.util.Calendar
import java.util.Date

/**
 * Feature switches of this build, and a date helper.
 */
object ConfigStore {
    /** The colour ring-back tone (彩铃) entry shows; its orders go to the carrier. */
    fun isCrbtDisabled(): Boolean = false

    /** The server's switch that hides the call-video strip; this build has no such remote switch. */
    fun isCallVideoHidden(): Boolean = false

    /** A switch the server would turn on; this build has no such remote switch, so it is off. */
    fun isEnabled(): Boolean = false

    /** The start of a day; month is 0-based as in Calendar. */
    fun createDate(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply {
            // clear() first wipes the current time of day, which set alone would keep.
            // createDate(y, 0, 1) is January 1 of y at 00:00:00.000 in the default time zone.
            clear()
            set(year, month, day)
        }.time

    /** The server's restricted mode; this build has no such remote switch, so it is off. */
    fun isRestricted(): Boolean = false

    /** text as one link. */
    fun buildLinkText(text: String, span: ClickableUrlSpan): CharSequence =
        SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
