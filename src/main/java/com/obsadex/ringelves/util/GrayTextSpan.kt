package com.obsadex.ringelves.util

import unnamed.ColorUtils
import unnamed.SpanScope

/**
 * Styles a span by setting its text color to a fixed parsed hex color; PersonalInfoIntroBuilder
 * applies it.
 */
object GrayTextSpan : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {
        ss.setTextColor(
            ColorUtils.parseColor("#999999")
        )
    }
}
