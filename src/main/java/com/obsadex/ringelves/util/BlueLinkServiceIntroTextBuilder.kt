/*
 * Appends five spans to the given SpanScope in a fixed order: a lead-in styled by
 * PrivacyGrayStyle, a clickable title, a connective styled by PrivacyConjunctionStyle, a second
 * clickable title, and a closing sentence styled by PrivacyIntroStyle. Each tap builds a new
 * Intent for WebViewActivity with a "url" extra and starts it from the activity passed to the
 * constructor.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.span
import unnamed.toColor

// Builds the privacy notice text with clickable links to the user agreement and the privacy policy.
internal class BlueLinkServiceIntroTextBuilder(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.span("我们将通过", PrivacyGrayStyle)
        scope.span("《用户协议》") {
            color("#0F4DEC".toColor())
            // The URL string, including AppInfo.channel as aliasCode, is built when the link is
            // tapped, not when the text is assembled.
            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", "http://terms-portal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                activity.startActivity(intent)
            }
        }
        scope.span("和", PrivacyConjunctionStyle)
        scope.span("《隐私政策》") {
            color("#0F4DEC".toColor())
            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", "http://terms-portal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                activity.startActivity(intent)
            }
        }
        scope.span("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。", PrivacyIntroStyle)
    }
}
