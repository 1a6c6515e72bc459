/*
 * Builds the agreement-update notice as five styled runs, appended in reading order: an opening
 * sentence, the policy title, a conjunction, the agreement title and a closing sentence.
 */
package com.obsadex.ringelves.util

import com.cssq.base.base.AdBaseActivity
import unnamed.SpanBuilder
import unnamed.SpanScope

class PrivacyAgreementSpanBuilder(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        SpanBuilder.appendSpan(
            ss, "您好!根据我国最新的法律法规及监管政策的要求，我们认真修订了",
            ChapterTextStyle
        )

        // The two title runs get styles constructed with the activity, so their spans can start
        // pages from it.
        SpanBuilder.appendSpan(
            ss, "《隐私政策》", GreenPolicySpanStyle(activity)
        )

        SpanBuilder.appendSpan(
            ss, "和", PlainConjunctionStyle
        )

        // UserAgreementSpan gives this title a fixed text color and a click action built with the
        // activity.
        SpanBuilder.appendSpan(
            ss, "《用户协议》", UserAgreementSpan(activity)
        )

        SpanBuilder.appendSpan(
            ss, "，并向您及时推送本提示，请您仔细阅读并确保充分理解软件相关条款。",
            DarkTextSpan
        )
    }
}
