/*
 * Styles a member agreement link with the app's own colorTheme resource and makes clicks run
 * ThemeMemberPageLinkAction.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.xnxzm.xreeringtone.R
import unnamed.SpanScope

internal class ThemeMemberPageSpan(
    val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.textColor(activity.getColor(R.color.colorTheme))
        span.onClick(ThemeMemberPageLinkAction(activity))
    }
}
