/*
 * Applies a near-black foreground colour to the span it is invoked on.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.parseColor

object DarkTextColorStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor("#1A1A1A".parseColor())
    }
}
