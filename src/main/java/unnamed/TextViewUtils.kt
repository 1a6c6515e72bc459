package unnamed

import android.view.Gravity
import android.widget.TextView

object TextViewUtils {
    /** The contact link of the highlight style: its two lines centred. */
    fun applyContactStyle(textView: TextView) {
        textView.gravity = Gravity.CENTER
    }

    /** The commit button once there is text to send. */
    fun applyActiveStyle(textView: TextView) {
        textView.paint.isFakeBoldText = true
        textView.invalidate()
    }

    fun applyInactiveStyle(textView: TextView) {
        textView.paint.isFakeBoldText = false
        textView.invalidate()
    }
}
