/*
 * Click handler for the auto-renewal agreement link; opens that page in WebViewActivity, passing
 * AppInfo.channel as the aliasCode query parameter.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.config.AppInfo

internal class AutoRenewPageLinkAction(
    private val activity: VipActivity
) : Function0<Unit> {
    override fun invoke() {
        WebViewActivity.start(
            activity.requireActivity(),
            "http://ringtone.example/auto_renewal?appId=310&aliasCode=${AppInfo.channel}"
        )
    }
}
