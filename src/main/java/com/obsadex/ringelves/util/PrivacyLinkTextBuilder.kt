/*
 * Builds the same agreement-update notice with plain runs around two clickable titles.
 * PrivacyPolicySpan and ServiceAgreementSpan give those titles the primary color and open the
 * matching page in WebViewActivity.
 */
package com.obsadex.ringelves.util

import com.cssq.base.base.AdBaseActivity
import unnamed.SpanBuilder
import unnamed.SpanScope

class PrivacyLinkTextBuilder(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        SpanBuilder.appendText(ss, "您好!根据我国最新的法律法规及监管政策的要求，我们认真修订了")

        SpanBuilder.appendSpan(ss, "《隐私政策》", PrivacyPolicySpan(activity))

        SpanBuilder.appendText(ss, "和")

        SpanBuilder.appendSpan(ss, "《用户协议》", ServiceAgreementSpan(activity))

        SpanBuilder.appendText(ss, "，并向您及时推送本提示，请您仔细阅读并确保充分理解软件相关条款。")
    }
}
