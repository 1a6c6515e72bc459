package com.obsadex.ringelves.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.obsadex.ringelves.ui.web.WebViewActivity

/** A link in color that opens url in the app's web page. */
class ClickableUrlSpan(private val url: String, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The page opens from the tapped view's context, through WebViewActivity.start.
        WebViewActivity.start(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // With the underline off, only the colour marks the text as a link.
        ds.isUnderlineText = false
    }
}
