/*
 * Styles a member agreement link with the com.cssq.base colorPrimary resource and makes clicks run
 * ThemePrimaryMemberPageLinkAction.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.cssq.base.R
import unnamed.SpanScope

internal class ThemePrimaryMemberPageSpan(
    val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textColor(activity.getColor(R.color.colorPrimary))
        span.onClick(ThemePrimaryMemberPageLinkAction(activity))
    }
}
