/*
 * Appends five spans in order: an opening in DarkGrayStyle, a clickable agreement title, a
 * connective in DarkConjunctionStyle, a clickable policy title, and a closing paragraph in
 * DarkBodyTextStyle. Both titles use the same color and start WebViewActivity with a "url" extra;
 * the two differ only in the page path, and each query carries AppInfo.channel as aliasCode.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.span
import unnamed.toColor

// Builds the consent text with clickable links to the user service agreement and the privacy policy.
internal class UserServiceDialogTextBuilder(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        // The leading spaces belong to the span text and act as a first-line indent.
        scope.span("      我们依据相关法律制定了", DarkGrayStyle)
        scope.span("《用户服务协议》") {
            color("#FFEA30FF".toColor())
            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", "http://terms-portal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                activity.startActivity(intent)
            }
        }
        scope.span("和", DarkConjunctionStyle)
        scope.span("《隐私政策》") {
            color("#FFEA30FF".toColor())
            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", "http://terms-portal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                activity.startActivity(intent)
            }
        }
        // This span has no onClick, so only the two titles respond to taps.
        scope.span("请您在点击“同意”前仔细阅读并充分理解相关条款。为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。", DarkBodyTextStyle)
    }
}
