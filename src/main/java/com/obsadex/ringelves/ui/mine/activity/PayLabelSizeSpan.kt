/*
 * Sizes the pay label in PayPriceSpanBuilder to 14dp, converted to pixels by DimenUtils.
 */
package com.obsadex.ringelves.ui.mine.activity

import unnamed.DimenUtils
import unnamed.SpanScope

internal object PayLabelSizeSpan : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textSize(DimenUtils.dpToPx(14))
    }
}
