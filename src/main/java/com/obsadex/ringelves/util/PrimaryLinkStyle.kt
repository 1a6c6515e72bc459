/*
 * Styles a clickable link span and opens the same policy page that AgreementSpanBuilder's second
 * link uses. The colours depend on the isType checks. The foreground is always set, while the
 * background is set only when isTypeC is false.
 */
package com.obsadex.ringelves.util

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.getColorRes
import unnamed.isTypeA
import unnamed.isTypeB
import unnamed.isTypeC
import unnamed.isTypeD
import unnamed.isTypeE
import unnamed.isTypeF
import unnamed.isTypeG
import unnamed.isTypeH
import unnamed.isTypeI
import unnamed.isTypeJ
import unnamed.isTypeK
import unnamed.isTypeL
import unnamed.parseColor

class PrimaryLinkStyle(private val activity: Activity) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.foregroundColor(
            when {
                isTypeA() -> "#1454EE".parseColor()
                isTypeE() -> "#5B6AF9".parseColor()
                isTypeF() -> "#FFEA30FF".parseColor()
                isTypeG() -> "#FF4C4C".parseColor()
                isTypeH() -> "#597CFF".parseColor()
                isTypeI() -> "#00CC73".parseColor()
                isTypeK() || isTypeL() -> com.cssq.base.R.color.colorPrimary.getColorRes()
                isTypeJ() -> "#FF8062FF".parseColor()
                isTypeB() -> com.xnxzm.xreeringtone.R.color.colorTheme.getColorRes()
                isTypeC() -> "#FF34FFEF".parseColor()
                isTypeD() -> "#FFD98F".parseColor()
                else -> Color.parseColor("#30E17D")
            }
        )
        // Type C gets no background call, type D gets a transparent background, and every other
        // case gets white.
        if (!isTypeC()) {
            if (isTypeD()) {
                span.backgroundColor(Color.TRANSPARENT)
            } else {
                span.backgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        span.onClick {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url",
                "http://agreements.example/policy?appId=310&aliasCode=${AppInfo.channel}")
            activity.startActivity(intent)
        }
    }
}
