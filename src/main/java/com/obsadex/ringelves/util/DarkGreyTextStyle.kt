/*
 * Applies a dark grey foreground colour to whatever span invokes it.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.parseColor

object DarkGreyTextStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor("#333333".parseColor())
    }
}
