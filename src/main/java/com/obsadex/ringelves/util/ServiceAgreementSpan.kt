/*
 * Styles a service-agreement link. Invoke colors the run with the base library's primary color and
 * registers a ServicePageOpener as the click action. On click, the opener launches WebViewActivity
 * with the service address under the "url" key.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.ColorUtils
import unnamed.SpanScope

class ServiceAgreementSpan(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        ss.setTextColor(
            ColorUtils.getColor(com.cssq.base.R.color.colorPrimary)
        )

        // A new opener is created for each styling pass, and each one holds its own reference to
        // the activity.
        ss.setOnClick(
            ServicePageOpener(activity)
        )
    }

    class ServicePageOpener(
        private val activity: AdBaseActivity<*, *>
    ) : () -> Unit {

        override fun invoke() {
            val intent = Intent(activity, WebViewActivity::class.java)
            // AppInfo.channel is read when the link is tapped and placed in the aliasCode query
            // parameter.
            intent.putExtra("url", "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
            activity.startActivity(intent)
        }
    }
}
