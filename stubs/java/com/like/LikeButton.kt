// Stand-in for LikeButton (com.like), which no registry serves: a heart (♥ liked, ♡ not) that a
// tap toggles.
package com.like

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class LikeButton(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var listener: OnLikeListener? = null

    /** Setting it redraws the heart but does not call the listener. */
    var isLiked = false
        set(value) {
            field = value
            showState()
        }

    init {
        gravity = Gravity.CENTER
        isClickable = true
        showState()
    }

    fun setOnLikeListener(onLikeListener: OnLikeListener?) {
        listener = onLikeListener
    }

    override fun performClick(): Boolean {
        isLiked = !isLiked
        if (isLiked) listener?.liked(this) else listener?.unLiked(this)
        return super.performClick()
    }

    private fun showState() {
        // The heart is a text glyph here, while the library draws an animated icon.
        text = if (isLiked) "♥" else "♡"
        setTextColor(if (isLiked) 0xFFFF3B5C.toInt() else Color.LTGRAY)
    }
}
