package com.obsadex.ringelves.util

import java.text.SimpleDateFormat
import java.util.Locale

/** Dates as the server sends them ("yyyy-MM-dd HH:mm:ss"), shown in another pattern. */
object DateUtil {

    fun formatTime(time: String, pattern: String): String {
        // A new formatter is made on each call. A string that does not parse is returned
        // unchanged.
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time) }.getOrNull()
            ?: return time
        // With pattern "yyyy-MM-dd", a "yyyy-MM-dd HH:mm:ss" input loses its time part.
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }

    fun formatDate(time: String): String = formatTime(time, "yyyy-MM-dd")
}
