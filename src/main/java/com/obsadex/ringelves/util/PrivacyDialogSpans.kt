/*
 * Builds the privacy dialog paragraph from five appended segments, alternating dark plain text
 * with two accent-coloured document links. Each segment gets its own style function. The plain
 * style objects only set a colour, while the two link style classes also attach a click handler
 * that keeps the activity. Tapping a link starts WebViewActivity with a url extra whose query
 * carries AppInfo.channel. That value is read when the link is tapped, not when the spans are
 * built.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.ColorUtils
import unnamed.SpanScope
import unnamed.plus

internal class PrivacyDialogSpans(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        // 1. 添加第一段文本
        span.plus("      我们依据相关法律制定了", PrivacyDialogPlainStyle)
            // 2. 添加用户协议链接
            .plus("《用户服务协议》", PrivacyDialogUserAgreementStyle(activity))
            // 3. 添加“和”
            .plus("和", PrivacyDialogConjunctionStyle)
            // 4. 添加隐私政策链接
            .plus("《隐私政策》", PrivacyPolicyLinkStyle(activity))
            // 5. 添加后续文本和其样式
            .plus(
                "请您在点击“同意”前仔细阅读并充分理解相关条款。为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。",
                PrivacyDialogTailStyle
            )
    }

    /**
     * Sets the same dark colour as the conjunction and tail styles, but as a separate object.
     * Changing one of these colours leaves the other segments as they are.
     */
    internal object PrivacyDialogPlainStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#FF36383E"))
        }
    }

    /**
     * Gives the user agreement title the accent colour and a tap handler. A new handler is created
     * each time this style is applied.
     */
    internal class PrivacyDialogUserAgreementStyle(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#FFEA30FF"))
                .onClick(UserAgreementLinkClick(activity))
        }

        /**
         * Opens the service terms page. Its url differs from the policy link's url only in the
         * path segment.
         */
        internal class UserAgreementLinkClick(private val activity: AdBaseActivity<*, *>) : Function0<Unit> {
            override fun invoke() {
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                )

            }
        }
    }

    /**
     * Keeps the word between the two links in the surrounding dark colour, so only the titles
     * stand out.
     */
    internal object PrivacyDialogConjunctionStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#FF36383E"))
        }
    }

    /**
     * Uses the same accent colour as the agreement link, but its handler opens the policy page.
     */
    internal class PrivacyPolicyLinkStyle(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#FFEA30FF"))
                .onClick (PrivacyPolicyLinkClick(activity))
        }

        /**
         * Builds the intent inside invoke, so the channel in the query is whatever AppInfo holds
         * when the link is tapped.
         */
        internal class PrivacyPolicyLinkClick(private val activity: AdBaseActivity<*, *>) : Function0<Unit> {
            override fun invoke() {
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                )
            }
        }
    }

    /**
     * Styles the closing sentence. Its text carries no click handler, so only the two titles react
     * to taps.
     */
    internal object PrivacyDialogTailStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#FF36383E"))
        }
    }


}
