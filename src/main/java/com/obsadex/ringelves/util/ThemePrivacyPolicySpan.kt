/*
 * Styles a privacy-policy link with the app's own theme color instead of the base library's
 * primary color. Clicking it runs ThemePrivacyPageOpener, which opens the policy address in
 * WebViewActivity.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.ColorUtils
import unnamed.SpanScope

class ThemePrivacyPolicySpan(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        // This color comes from the com.xnxzm.xreeringtone resources, not com.cssq.base, so the
        // link follows the app theme.
        ss.setTextColor(
            ColorUtils.getColor(com.xnxzm.xreeringtone.R.color.colorTheme)
        )

        ss.setOnClick(
            ThemePrivacyPageOpener(activity)
        )
    }

    class ThemePrivacyPageOpener(
        private val activity: AdBaseActivity<*, *>
    ) : () -> Unit {

        override fun invoke() {
            val intent = Intent(activity, WebViewActivity::class.java)
            // This is the same policy address PrivacyPolicySpan uses; only the link color differs.
            intent.putExtra("url", "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
            activity.startActivity(intent)
        }
    }
}
