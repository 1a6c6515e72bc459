package unnamed

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import com.google.android.material.tabs.TabLayout

object ViewUtils {
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** The banner home's category tabs scroll sideways. */
    fun setupTabLayout(tabLayout: TabLayout) {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        tab.view.isSelected = selected
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun TextView.strikeThrough() {
    // The or keeps the other paint flags that are already set.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/** The number in this text, or null when it is not one. */
fun String.toSafeBigDecimal(): BigDecimal? = trim().toBigDecimalOrNull()

/** A send-code button: shows the seconds left and takes no taps until they run out. */
fun TextView.countdownSendCode(seconds: Int) {
    // Each call schedules the next one a second later; e.g. 60 shows 60s, 59s … 1s, and after 60
    // seconds the label and taps come back.
    if (seconds == 0) {
        text = "获取验证码"
        isEnabled = true
        return
    }
    isEnabled = false
    text = "${seconds}s"
    // Posted on this view, so it runs on the main thread.
    postDelayed({ countdownSendCode(seconds - 1) }, 1000)
}
