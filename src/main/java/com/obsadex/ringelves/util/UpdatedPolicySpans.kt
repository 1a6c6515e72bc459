/*
 * Builds the updated-policy notice from five appended segments: plain text, a privacy policy link,
 * a conjunction, a user agreement link and a closing sentence. The plain segments use one dark
 * grey, and both links use a green accent with a click handler that keeps the activity. Each
 * handler starts WebViewActivity with a url extra. The policy link and the agreement link differ
 * only in the path of that url. The channel in the query is read when the link is tapped.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.ColorUtils
import unnamed.SpanScope
import unnamed.plus

internal class UpdatedPolicySpans(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        // Here the policy link comes before the user agreement link, the reverse of the privacy
        // dialog text. The result of each plus call feeds the next one in the chain.
        span // 1. 添加第一段文本
        .plus("您好!根据我国最新的法律法规及监管政策的要求，我们认真修订了", UpdatedPolicyPlainStyle)
            // 2. 添加隐私政策链接
            .plus("《隐私政策》", UpdatedPrivacyPolicyLinkStyle(activity))
            // 3. 添加“和”
            .plus("和", UpdatedPolicyConjunctionStyle)
            // 4. 添加用户协议链接
            .plus("《用户协议》", UpdatedUserAgreementLinkStyle(activity))
            // 5. 添加后续文本和其样式
            .plus("，并向您及时推送本提示，请您仔细阅读并确保充分理解软件相关条款。", UpdatedPolicyTailStyle)
    }

    /**
     * Sets only the dark grey colour shared with the conjunction and tail styles.
     */
    internal object UpdatedPolicyPlainStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#333333"))
        }
    }

    /**
     * Gives the policy title the green accent and attaches a new policy click handler each time
     * the style is applied.
     */
    internal class UpdatedPrivacyPolicyLinkStyle(private val activity: AdBaseActivity<*, *>): Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#00CC73"))
                .onClick(UpdatedPrivacyPolicyLinkClick(activity))
        }

        /**
         * Opens the policy page, and the channel is read when the link is tapped.
         */
        internal class UpdatedPrivacyPolicyLinkClick(private val activity: AdBaseActivity<*, *>) : Function0<Unit> {
            override fun invoke() {
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                )
            }
        }
    }

    internal object UpdatedPolicyConjunctionStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#333333"))
        }
    }

    /**
     * Uses the same green accent as the policy link, but its handler opens the service terms page.
     */
    internal class UpdatedUserAgreementLinkStyle(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#00CC73"))
                .onClick(UpdatedUserAgreementLinkClick(activity))
        }

        /**
         * Builds the same url as ServiceLinkClick, but it is kept as a separate nested class.
         */
        internal class UpdatedUserAgreementLinkClick(private val activity: AdBaseActivity<*, *>) : Function0<Unit> {
            override fun invoke() {
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                )
            }
        }
    }

    /**
     * Colours the closing sentence dark grey, with no click handler, so only the two titles react
     * to taps.
     */
    internal object UpdatedPolicyTailStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#333333"))
        }
    }


}
