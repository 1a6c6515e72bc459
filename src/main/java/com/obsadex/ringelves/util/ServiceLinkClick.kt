/*
 * Opens WebViewActivity on the service terms page. The url is passed under the url extra, and its
 * query includes AppInfo.channel as read when the handler is invoked.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo

internal class ServiceLinkClick(private val activity: AdBaseActivity<*, *>) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("url", "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
        )
    }
}
