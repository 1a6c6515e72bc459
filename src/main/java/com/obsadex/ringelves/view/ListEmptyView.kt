/*
 * A centred text view for empty lists that falls back to a default message.
 */
package com.obsadex.ringelves.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * What an empty list shows.
 */
class ListEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        // init runs after the XML attributes are applied, so a layout's own text wins.
        if (text.isNullOrEmpty()) text = "暂无内容"
    }
}
