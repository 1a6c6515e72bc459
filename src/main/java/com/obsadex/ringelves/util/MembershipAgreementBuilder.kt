/*
 * Builds the consent line shown before opening a membership. It has a lead-in prompt and a
 * clickable membership agreement title. When autoRenewal is true, it also adds a joiner and a
 * clickable auto-renewal agreement title. The wording and the lead-in colour depend on the isType
 * checks, while both titles always use the caller's textColor. Both links open WebViewActivity,
 * one through an explicit Intent and the other through WebViewActivity.start.
 */
package com.obsadex.ringelves.util

import android.app.Activity
import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.appendText
import unnamed.appendWithStyle
import unnamed.isTypeA
import unnamed.isTypeB
import unnamed.isTypeC
import unnamed.isTypeD
import unnamed.parseColor

/**
 * 开通协议构建
 */
class MembershipAgreementBuilder(private val autoRenewal: Boolean,
    private val textColor: Int, private val activity: Activity) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.appendWithStyle(
            when {
                isTypeA() -> "开通前请阅读并同意\n"
                isTypeD() -> "开通前请阅读"
                isTypeB() || isTypeC() -> "请您阅读并同意"
                else -> "开通前请阅读并同意"
            },
            style = {
                foregroundColor(
                    when {
                        isTypeA() -> "#666666".parseColor()
                        isTypeB() -> "#333333".parseColor()
                        isTypeC() -> "#FFA0A0A2".parseColor()
                        isTypeD() -> "#929398".parseColor()
                        else -> "#1A1A1A".parseColor()
                    }
                )
            }
        )
        span.appendWithStyle(
            if (isTypeB() || isTypeC() || isTypeD()) {
                "《会员服务协议》"
            } else {
                "《会员用户协议》"
            },
            style = {
                foregroundColor(textColor)
                onClick {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra(
                        "url",
                        "http://agreements.example/member?appId=310&aliasCode=${AppInfo.channel}"
                    )
                    activity.startActivity(intent)
                }
            }
        )
        if (autoRenewal) {
            // The joiner is a space for types A, B and C and a conjunction otherwise.
            span.appendText(
                if (isTypeA() || isTypeB() || isTypeC()) {
                    " "
                } else {
                    "和"
                }
            )
            span.appendWithStyle(
                if (isTypeB() || isTypeC()) {
                    "《会员及续费协议》"
                } else {
                    "《自动续费协议》"
                },
                style = {
                    foregroundColor(textColor)
                    onClick {
                        WebViewActivity.start(
                            activity,
                            "http://agreements.example/auto_renewal?appId=310&aliasCode=${AppInfo.channel}"
                        )
                    }
                }
            )
        }
    }
}
