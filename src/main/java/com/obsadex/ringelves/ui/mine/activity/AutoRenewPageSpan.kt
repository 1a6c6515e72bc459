/*
 * Styles the auto-renewal agreement link with fixed color #421F10 when isBrownLinkStyle holds,
 * otherwise the com.cssq.base colorPrimary resource, and makes clicks run AutoRenewPageLinkAction.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.cssq.base.R
import unnamed.ColorUtils
import unnamed.SpanScope
import unnamed.VipTypeChecker

internal class AutoRenewPageSpan(
    private val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        val color = if (VipTypeChecker.isBrownLinkStyle()) ColorUtils.parseColor("#421F10") else activity.getColor(R.color.colorPrimary)
        span.textColor(color)
        span.onClick(AutoRenewPageLinkAction(activity))
    }
}
