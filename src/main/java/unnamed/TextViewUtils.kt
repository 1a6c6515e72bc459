package unnamed

import android.view.Gravity
import android.widget.TextView

object TextViewUtils {
    /** The contact link of the highlight style: its two lines centred. */
    fun applyContactStyle(textView: TextView) {
        textView.gravity = Gravity.CENTER
    }
}
