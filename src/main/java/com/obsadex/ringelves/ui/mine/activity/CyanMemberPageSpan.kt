/*
 * Styles a member agreement link with fixed ARGB color #FF34FFEF and makes clicks run
 * CyanMemberPageLinkAction.
 */
package com.obsadex.ringelves.ui.mine.activity

import unnamed.ColorUtils
import unnamed.SpanScope

internal class CyanMemberPageSpan(
    val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textColor(ColorUtils.parseColor("#FF34FFEF"))
        span.onClick(CyanMemberPageLinkAction(activity))
    }
}
