/*
 * Sets the span's foreground to opaque black through Android's Color.parseColor.
 */
package com.obsadex.ringelves.util

import android.graphics.Color
import unnamed.SpanScope

object BlackColorStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor(Color.parseColor("#000000"))
    }
}
