/*
 * Builds a styled sentence linking to the full service and privacy agreements: a plain lead-in, a
 * tappable service title, a theme-dependent connector word, then a tappable privacy title. Each
 * title's color is chosen from the active theme through VipTypeChecker checks. Tapping a title
 * opens WebViewActivity with an agreement URL that carries the app's channel. The parts are
 * appended to the given SpanScope one after another, so the text reads in call order.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import android.graphics.Color
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanBuilder
import unnamed.SpanScope
import unnamed.VipTypeChecker
import unnamed.toColor
import unnamed.toResColor

/**
 * Holds the activity used both as the Intent context and to start the web page; an instance is
 * invoked as a span-building lambda.
 */
class FullAgreementTextBuilder(private val activity: AdBaseActivity<*,*>) : (SpanScope) -> Unit {
    override fun invoke(scope: SpanScope) {
        SpanBuilder.appendText(scope, "查看完整版")

        SpanBuilder.appendSpan(scope, "《服务协议》"){
            // The first theme check that returns true picks the color, so branch order matters
            // when several checks hold; if none holds, the colorTheme resource is used.
            color = when {
                VipTypeChecker.isRoyalBlueTheme() -> Color.parseColor("#0E4CEC")
                VipTypeChecker.isTealTheme() -> Color.parseColor("#28C59B")
                VipTypeChecker.isGreenTheme() -> Color.parseColor("#00BE6F")
                VipTypeChecker.isMintTheme() -> Color.parseColor("#70DA97")
                VipTypeChecker.isAzureTheme() -> Color.parseColor("#0061FF")
                VipTypeChecker.isSeaGreenTheme()-> Color.parseColor("#70DA97")
                VipTypeChecker.isPinkTheme() -> Color.parseColor("#FA27FD")
                VipTypeChecker.isBrightBlueTheme()-> Color.parseColor("#2979FF")
                VipTypeChecker.isIndigoTheme() -> Color.parseColor("#5B6AF9")
                VipTypeChecker.isRedTheme() -> Color.parseColor("#FF4C4C")
                VipTypeChecker.isVioletTheme() -> "#FF8062FF".toColor()
                VipTypeChecker.isAquaTheme() -> "#FF34FFEF".toColor()
                VipTypeChecker.isGoldTheme() -> "#D09B46".toColor()

                else -> com.xnxzm.xreeringtone.R.color.colorTheme.toResColor()
            }

            // The URL goes under the extra key "url", with the AppInfo channel concatenated on as
            // the aliasCode query value.
            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreements.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                activity.startActivity(intent)
            }
        }

        // The connector is "和" unless any of the six listed theme checks is true, in which case
        // "及" is used; for example, the gold theme gives "及".
        SpanBuilder.appendText(scope,
            if (!VipTypeChecker.isBrightBlueTheme() && !VipTypeChecker.isPrimaryAccentTheme() && !VipTypeChecker.isRoyalBlueTheme()
                && !VipTypeChecker.isCustomColorTheme() && !VipTypeChecker.isAquaTheme() && !VipTypeChecker.isGoldTheme()) "和" else "及"
        )

        SpanBuilder.appendSpan(scope, "《隐私协议》"){
            // Same color table as the service title, except that Red is checked before Indigo
            // here; this changes the result only if both checks report true.
            color = when{
                VipTypeChecker.isRoyalBlueTheme() -> Color.parseColor("#0E4CEC")
                VipTypeChecker.isTealTheme() -> Color.parseColor("#28C59B")
                VipTypeChecker.isGreenTheme() -> Color.parseColor("#00BE6F")
                VipTypeChecker.isMintTheme() -> Color.parseColor("#70DA97")
                VipTypeChecker.isAzureTheme() -> Color.parseColor("#0061FF")
                VipTypeChecker.isSeaGreenTheme()-> Color.parseColor("#70DA97")
                VipTypeChecker.isPinkTheme() -> Color.parseColor("#FA27FD")
                VipTypeChecker.isBrightBlueTheme()-> Color.parseColor("#2979FF")
                VipTypeChecker.isRedTheme() -> Color.parseColor("#FF4C4C")
                VipTypeChecker.isIndigoTheme() -> Color.parseColor("#5B6AF9")
                VipTypeChecker.isVioletTheme() -> "#FF8062FF".toColor()
                VipTypeChecker.isAquaTheme() -> "#FF34FFEF".toColor()
                VipTypeChecker.isGoldTheme() -> "#D09B46".toColor()
                else -> com.xnxzm.xreeringtone.R.color.colorTheme.toResColor()
            }

            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreements.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                activity.startActivity(intent)
            }
        }
    }
}
