/*
 * A no-op style: invoking it leaves the span's appearance unchanged.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope

object EmptySpanStyle : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
    }
}
