/*
 * Builds the agreement sentence by appending five text segments to the span scope in order. Each
 * segment is paired with its own style or link span. Only the two bracketed document titles get
 * spans that are built from the activity.
 */
package com.obsadex.ringelves.util

import com.cssq.base.base.AdBaseActivity
import unnamed.SpanScope
import unnamed.plus

internal class AgreementTextSpans(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        // The order of the appends fixes the reading order, so moving a segment also moves it in
        // the displayed sentence.
        span.plus("我们将通过",LinkTextStyleGray)
         .plus("《用户协议》", ServiceAgreementLinkSpan(activity))
         .plus("和", LinkTextStyleGray)

            // 4.添加隐私政策链接
         .plus("《隐私政策》", PrivacyPolicyLinkSpan(activity))
            // 5.添加后续文本和其样式
             .plus("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。", LinkTextStyleGray)
    }
}
