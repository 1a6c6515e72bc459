/*
 * Styles a privacy-policy link. Invoke colors the run with the base library's primary color and
 * attaches a PrivacyPolicyOpener. On click, the opener starts WebViewActivity with the policy
 * address in the "url" extra.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.ColorUtils
import unnamed.SpanScope

class PrivacyPolicySpan(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        ss.setTextColor(
            ColorUtils.getColor(com.cssq.base.R.color.colorPrimary)
        )

        // The opener keeps the activity because starting WebViewActivity needs a context.
        ss.setOnClick(
            PrivacyPolicyOpener(activity)
        )
    }

    class PrivacyPolicyOpener(
        private val activity: AdBaseActivity<*, *>
    ) : () -> Unit {

        override fun invoke() {
            val intent = Intent(activity, WebViewActivity::class.java)
            // The address is built inside invoke, so it reads AppInfo.channel at click time rather
            // than when the span is styled.
            intent.putExtra("url", "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
            activity.startActivity(intent)
        }
    }
}
