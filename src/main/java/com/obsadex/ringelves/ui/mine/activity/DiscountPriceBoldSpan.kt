/*
 * Renders the current price in DiscountPriceSpanBuilder at 16dp in the platform default bold
 * typeface.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.graphics.Typeface
import unnamed.DimenUtils
import unnamed.SpanScope

internal object DiscountPriceBoldSpan : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textSize(DimenUtils.dpToPx(16))
        span.typeface(Typeface.DEFAULT_BOLD)
    }
}
