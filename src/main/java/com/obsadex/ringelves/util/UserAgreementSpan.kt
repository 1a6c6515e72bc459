/*
 * Styles the user-agreement title with a fixed parsed hex color and attaches
 * OpenUserAgreementLinkAction, built with the activity, as its click action.
 */
package com.obsadex.ringelves.util

import com.cssq.base.base.AdBaseActivity
import unnamed.SpanScope
import unnamed.ColorUtils

class UserAgreementSpan(
    private val activity: AdBaseActivity<*, *>
) : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        ss.setTextColor(
            ColorUtils.parseColor("#00CC73")
        )

        ss.setOnClick(
            OpenUserAgreementLinkAction(activity)
        )
    }
}
