/*
 * Click handler for ThemeMemberPageSpan; opens the member agreement page in WebViewActivity with
 * AppInfo.channel passed as aliasCode.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.config.AppInfo

internal class ThemeMemberPageLinkAction(
    val activity: VipActivity
) : Function0<Unit> {
    override fun invoke() {
        WebViewActivity.start(
        activity.requireActivity(),
        "http://ringtone.example/member?appId=310&aliasCode=${AppInfo.channel}"
    )
    }
}
