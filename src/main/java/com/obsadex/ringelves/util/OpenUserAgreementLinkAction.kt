/*
 * No-argument action that starts WebViewActivity with the service page in the "url" extra.
 * AppInfo.channel is appended as aliasCode each time the action runs, so it can serve directly as
 * a click callback.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo

internal class OpenUserAgreementLinkAction(private val activity: AdBaseActivity<*, *>) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "http://terms-portal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
        activity.startActivity(intent)
    }
}
