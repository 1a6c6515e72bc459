/*
 * Builds the consent text: a prefix picked by VipTypeChecker, then the member service agreement
 * link, then, when showAutoRenew is set, a separator and the auto-renewal agreement link, each
 * link styled by its own span class.
 */
package com.obsadex.ringelves.ui.mine.activity

import unnamed.SpanBuilder
import unnamed.SpanScope
import unnamed.VipTypeChecker

internal class AgreementTextSpan(
    val showAutoRenew: Boolean,
    val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        val prefix = if (VipTypeChecker.isConsentPrefixStyle()) "开通会员即表示同意" else "开通前请阅读并同意"
        SpanBuilder.appendText(span, prefix)
        SpanBuilder.appendSpan(span, "《会员服务协议》", ConditionalMemberPageSpan(activity))
        // The auto-renewal agreement is only shown for renewing combos
        if (showAutoRenew) {
            // When either isBrownLinkStyle or isConsentPrefixStyle holds, the two links are
            // separated by a space; otherwise 和 joins them.
            val separator = if (VipTypeChecker.isBrownLinkStyle() || VipTypeChecker.isConsentPrefixStyle()) " " else "和"
            SpanBuilder.appendText(span, separator)
            SpanBuilder.appendSpan(span, "《自动续费协议》", AutoRenewPageSpan(activity))
        }
    }
}
