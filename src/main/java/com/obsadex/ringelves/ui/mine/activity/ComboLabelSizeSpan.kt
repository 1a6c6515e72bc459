/*
 * Span style that sets text size to 14dp, converted to pixels by DimenUtils.
 */
package com.obsadex.ringelves.ui.mine.activity

import unnamed.DimenUtils
import unnamed.SpanScope

internal object ComboLabelSizeSpan : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textSize(DimenUtils.dpToPx(14))
    }
}
