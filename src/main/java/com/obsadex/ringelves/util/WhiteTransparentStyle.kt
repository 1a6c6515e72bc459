/*
 * Sets a light foreground colour from an eight-digit hex string.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.parseColor

object WhiteTransparentStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor("#80ffffff".parseColor())
    }
}
