/*
 * Builds one sentence of styled text for a SpanScope, with clickable links to the user agreement
 * and the privacy policy. Pieces are appended in reading order: black lead-in text, a gold
 * clickable title, a black joiner, a second gold clickable title, and black closing text.
 */
package com.obsadex.ringelves.util

import android.content.Intent
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import unnamed.SpanScope
import unnamed.appendWithStyle
import unnamed.parseColor

class AgreementSpanBuilder(private val activity: AdBaseActivity<*, *>) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        span.appendWithStyle("关于协议的更多详细信息，欢迎您点击查看") {
            foregroundColor("#000000".parseColor())
        }
        span.appendWithStyle("《用户协议》") {
            foregroundColor("#C89D55".parseColor())
            // Each click opens WebViewActivity with the page address in the "url" extra.
            // AppInfo.channel is read inside the lambda, so its value at click time is used.
            onClick {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", "http://agreements.example/service?appId=310&aliasCode=${AppInfo.channel}")
                })
            }
        }
        span.appendWithStyle("和") {
            foregroundColor("#000000".parseColor())
        }
        span.appendWithStyle("《隐私政策》") {
            foregroundColor("#C89D55".parseColor())
            onClick {
                activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", "http://agreements.example/policy?appId=310&aliasCode=${AppInfo.channel}")
                })
            }
        }
        span.appendWithStyle("，祝您体验愉快！") {
            foregroundColor("#000000".parseColor())
        }
    }
}
