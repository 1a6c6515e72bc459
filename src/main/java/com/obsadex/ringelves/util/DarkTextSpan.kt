/*
 * Styles a span by setting its text color to one fixed hex color, parsed again on every call.
 */
package com.obsadex.ringelves.util

import unnamed.ColorUtils
import unnamed.SpanScope

object DarkTextSpan : (SpanScope) -> Unit {

    override fun invoke(
        ss: SpanScope
    ) {

        ss.setTextColor(
            ColorUtils.parseColor("#333333")
        )
    }
}
