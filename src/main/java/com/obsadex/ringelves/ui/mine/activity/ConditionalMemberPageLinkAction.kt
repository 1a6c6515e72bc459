/*
 * Click handler used by ConditionalMemberPageSpan; opens the member agreement page in
 * WebViewActivity, passing AppInfo.channel as the aliasCode query parameter.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.config.AppInfo

internal class ConditionalMemberPageLinkAction(
    private val activity: VipActivity
) : Function0<Unit> {
    override fun invoke() {
        WebViewActivity.start(
            activity.requireActivity(),
            "http://ringtone.example/member?appId=310&aliasCode=${AppInfo.channel}"
        )
    }
}
