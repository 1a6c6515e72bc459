/*
 * Styles a member agreement link with fixed color #421F10 and makes clicks run
 * BrownMemberPageLinkAction.
 */
package com.obsadex.ringelves.ui.mine.activity

import unnamed.ColorUtils
import unnamed.SpanScope

internal class BrownMemberPageSpan(
    val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textColor(ColorUtils.parseColor("#421F10"))
        span.onClick(BrownMemberPageLinkAction(activity))
    }
}
