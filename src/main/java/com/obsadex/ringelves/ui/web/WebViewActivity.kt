/*
 * Opens one page in an in-app WebView; start puts the "url" extra that initView reads and loads.
 */
package com.obsadex.ringelves.ui.web

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityWebviewBinding
import com.xnxzm.xreeringtone.R

/**
 * Shows the page of the "url" extra.
 */
class WebViewActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initView() {
        // With a WebViewClient set, links tapped in the page load inside this WebView rather than
        // in an external browser.
        mDataBinding.webView.webViewClient = WebViewClient()
        mDataBinding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun initDataObserver() {
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
