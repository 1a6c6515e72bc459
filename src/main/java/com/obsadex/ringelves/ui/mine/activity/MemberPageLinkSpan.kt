/*
 * Styles a member agreement link with color #00CC73 via Color.parseColor and makes clicks run
 * MemberPageLinkAction.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.graphics.Color
import unnamed.SpanScope

internal class MemberPageLinkSpan(
    val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textColor(Color.parseColor("#00CC73"))
        span.onClick(MemberPageLinkAction(activity))
    }
}
