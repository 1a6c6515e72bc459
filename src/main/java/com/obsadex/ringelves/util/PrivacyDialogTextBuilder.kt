/*
 * Builds a consent sentence: a lead-in chosen by theme, a tappable user agreement title, an
 * optional connector, then a privacy title styled by PrimaryLinkStyle. Each part is picked by
 * VipTypeChecker theme checks evaluated top to bottom, so when several checks hold, the earliest
 * branch wins. Only the user agreement span sets its own click handler here. That handler starts
 * WebViewActivity with the service agreement URL plus the AppInfo channel.
 */
package com.obsadex.ringelves.util

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanBuilder
import unnamed.SpanScope
import unnamed.VipTypeChecker
import unnamed.toColor
import unnamed.toResColor

/**
 * Takes a plain Activity rather than an AdBaseActivity; it serves only as the Intent context and
 * as the launcher.
 */
class PrivacyDialogTextBuilder(private val activity: Activity) : (SpanScope) -> Unit{
    override fun invoke(scope: SpanScope) {
        // Lead-in text and color per theme; the gold, royal blue, aqua and fallback variants end
        // with a newline, so the links start on the next line.
        when{
            VipTypeChecker.isGoldTheme() -> SpanBuilder.appendSpan(scope, "请阅读并同意以下条款\n", WhiteTransparentStyle)
            VipTypeChecker.isIndigoTheme() || VipTypeChecker.isRedTheme() ->
                SpanBuilder.appendSpan(scope, "登录前请您先阅读并同意", DarkGreyTextStyle)
            VipTypeChecker.isCornflowerTheme() ->
                SpanBuilder.appendSpan(scope, "登录前请您先阅读并同意", BlackColorStyle)
            VipTypeChecker.isEmeraldTheme() || VipTypeChecker.isPrimaryColorTheme() || VipTypeChecker.isVioletTheme() || VipTypeChecker.isCustomColorTheme() ->
                SpanBuilder.appendSpan(scope, "我已阅读并同意") {
                    color = "#1A1A1A".toColor()
                }
            VipTypeChecker.isRoyalBlueTheme() ->
                SpanBuilder.appendSpan(scope, "我已阅读并同意\n") {
                    color = "#1A1A1A".toColor()
                }
            VipTypeChecker.isAquaTheme() ->
                SpanBuilder.appendSpan(scope, "我已阅读并同意\n") {
                    color = Color.parseColor("#FFA0A0A2")
                }
            else ->
                SpanBuilder.appendSpan(scope, "登录前请您先阅读并同意\n"){
                    color = Color.parseColor("#000000")
                }
        }

        SpanBuilder.appendSpan(scope, "《用户协议》"){
            // This table includes a PrimaryAccent check that the lead-in block lacks; themes that
            // match nothing fall back to the parsed #30E17D.
            color = when{
                VipTypeChecker.isRoyalBlueTheme() -> "#1454EE".toColor()
                VipTypeChecker.isIndigoTheme() -> "#5B6AF9".toColor()
                VipTypeChecker.isOrchidTheme() -> "#FFEA30FF".toColor()
                VipTypeChecker.isRedTheme() -> "#FF4C4C".toColor()
                VipTypeChecker.isCornflowerTheme() -> "#597CFF".toColor()
                VipTypeChecker.isEmeraldTheme() -> "#00CC73".toColor()
                VipTypeChecker.isPrimaryColorTheme() || VipTypeChecker.isPrimaryAccentTheme() -> com.cssq.base.R.color.colorPrimary.toResColor()
                VipTypeChecker.isVioletTheme() -> "#FF8062FF".toColor()
                VipTypeChecker.isCustomColorTheme() -> com.xnxzm.xreeringtone.R.color.colorTheme.toResColor()
                VipTypeChecker.isAquaTheme() -> "#FF34FFEF".toColor()
                VipTypeChecker.isGoldTheme() -> "#FFD98F".toColor()
                else -> Color.parseColor("#30E17D")
            }

            // Aqua leaves underline untouched; gold sets it to 0, and every other theme sets it to
            // the parsed #FFFFFF value.
            if (!VipTypeChecker.isAquaTheme()){
                if (VipTypeChecker.isGoldTheme()){
                    underline = 0
                }else{
                    underline = Color.parseColor("#FFFFFF")
                }
            }

            onClick {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://agreements.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
                )
                activity.startActivity(intent)
            }
        }

        when{
            // This when has no else branch, so themes outside these five groups append no
            // connector between the two titles; royal blue and gold get a single space instead of
            // a word.
            VipTypeChecker.isIndigoTheme() || VipTypeChecker.isRedTheme() || VipTypeChecker.isVioletTheme() ->
                SpanBuilder.appendSpan(scope, "和") {
                    color = "#333333".toColor()
                }
            VipTypeChecker.isEmeraldTheme() || VipTypeChecker.isPrimaryColorTheme() || VipTypeChecker.isCustomColorTheme() ->
                SpanBuilder.appendSpan(scope, "与", DarkTextColorStyle)
            VipTypeChecker.isRoyalBlueTheme() || VipTypeChecker.isGoldTheme() ->
                SpanBuilder.appendSpan(scope, " ", EmptySpanStyle)
            VipTypeChecker.isCornflowerTheme() ->
                SpanBuilder.appendSpan(scope, "和", BlackTextStyle)
            VipTypeChecker.isAquaTheme() ->
                SpanBuilder.appendSpan(scope, "和", GreyTextStyle)
        }

        // Royal blue and gold label the second link 《隐私协议》, and all other themes use 《隐私政策》; its
        // styling is handed to a PrimaryLinkStyle built with the same activity.
        SpanBuilder.appendSpan(
            scope,
            when{
                VipTypeChecker.isRoyalBlueTheme() -> "《隐私协议》"
                VipTypeChecker.isGoldTheme() -> "《隐私协议》"
                else -> "《隐私政策》"
            },
            PrimaryLinkStyle(activity)
        )
    }

}
