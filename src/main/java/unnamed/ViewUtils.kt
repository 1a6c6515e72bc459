package unnamed

import android.view.View
import android.widget.TextView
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

/** A send-code button: shows the seconds left and takes no taps until they run out. */
fun TextView.countdownSendCode(seconds: Int) {
    if (seconds == 0) {
        text = "获取验证码"
        isEnabled = true
        return
    }
    isEnabled = false
    text = "${seconds}s"
    postDelayed({ countdownSendCode(seconds - 1) }, 1000)
}
