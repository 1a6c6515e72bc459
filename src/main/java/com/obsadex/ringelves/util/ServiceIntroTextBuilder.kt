/*
 * Builds a sentence that names the user agreement first and the privacy policy second. Each title
 * is wrapped in a theme-colored clickable span, with plain text runs before, between and after
 * them.
 */
package com.obsadex.ringelves.util

import com.cssq.base.base.AdBaseActivity
import unnamed.SpanBuilder
import unnamed.SpanScope

class ServiceIntroTextBuilder(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        SpanBuilder.appendText(ss, "我们将通过")

        // Both title spans are constructed with the activity so their click actions can start
        // WebViewActivity.
        SpanBuilder.appendSpan(ss, "《用户协议》", ThemeServiceAgreementSpan(activity))

        SpanBuilder.appendText(ss, "和")

        SpanBuilder.appendSpan(ss, "《隐私政策》", ThemePrivacyPolicySpan(activity))

        SpanBuilder.appendText(ss, "帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。")
    }
}
