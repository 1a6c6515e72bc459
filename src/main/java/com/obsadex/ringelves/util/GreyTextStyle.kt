/*
 * Sets a grey foreground colour given as an eight-digit hex string.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.parseColor

object GreyTextStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor("#FFA0A0A2".parseColor())
    }
}
