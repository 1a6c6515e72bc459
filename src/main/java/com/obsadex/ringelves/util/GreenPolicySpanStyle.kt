/*
 * Span style that sets text color #00CC73 and makes the span clickable. Each tap creates a new
 * Intent for WebViewActivity, puts the policy page in the "url" extra with AppInfo.channel
 * appended as aliasCode, and starts it from the stored activity.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.toColor

internal class GreenPolicySpanStyle(private val activity: AdBaseActivity<*, *>) : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#00CC73".toColor())
        scope.onClick {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://terms-portal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
            activity.startActivity(intent)
        }
    }
}
