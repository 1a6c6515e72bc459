/*
 * Strikes text through and shrinks it to 9dp; PayPriceSpanBuilder applies it to fake_price.
 */
package com.obsadex.ringelves.ui.mine.activity

import unnamed.DimenUtils
import unnamed.SpanScope

internal object PayFakePriceStrikeSpan : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textDecoration("line-through")
        span.textSize(DimenUtils.dpToPx(9))
    }
}
