/*
 * Sets the span's foreground to black through the parseColor string extension.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.parseColor

object BlackTextStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor("#000000".parseColor())
    }
}
