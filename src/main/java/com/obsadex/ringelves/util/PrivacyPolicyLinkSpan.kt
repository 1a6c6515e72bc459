/*
 * Span style for a privacy agreement link: it sets the fixed color #0F4DEC and, on click, starts
 * WebViewActivity from the given activity. The policy URL it passes has the AppInfo channel as its
 * aliasCode value.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.toColor

class PrivacyPolicyLinkSpan(private val activity: AdBaseActivity<*,*>) : (SpanScope) -> Unit {
    override fun invoke(scope: SpanScope) {
        scope.run {
            color = "#0F4DEC".toColor()

            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreements.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                activity.startActivity(intent)
            }
        }
    }
}
