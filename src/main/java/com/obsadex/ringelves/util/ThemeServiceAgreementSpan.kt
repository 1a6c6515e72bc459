/*
 * Styles a service-agreement link with the app's theme color. Its click action,
 * ThemeServicePageOpener, opens the service address in WebViewActivity, passing it through the
 * "url" extra.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.ColorUtils
import unnamed.SpanScope

class ThemeServiceAgreementSpan(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        // Uses the theme color from the app's resources, where ServiceAgreementSpan uses the base
        // library's colorPrimary.
        ss.setTextColor(
            ColorUtils.getColor(com.xnxzm.xreeringtone.R.color.colorTheme)
        )

        ss.setOnClick(
            ThemeServicePageOpener(activity)
        )
    }

    class ThemeServicePageOpener(
        private val activity: AdBaseActivity<*, *>
    ) : () -> Unit {

        override fun invoke() {
            val intent = Intent(activity, WebViewActivity::class.java)
            // Same address as ServiceAgreementSpan; the channel is read from AppInfo when the link
            // is clicked.
            intent.putExtra("url", "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
            activity.startActivity(intent)
        }
    }
}
