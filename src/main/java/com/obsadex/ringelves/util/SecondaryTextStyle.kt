/*
 * Colours a span segment medium grey and adds no click behaviour.
 */
package com.obsadex.ringelves.util

import unnamed.ColorUtils
import unnamed.SpanScope

internal object SecondaryTextStyle : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.style(color = ColorUtils.parseColor("#FF666666"))
    }
}
