package unnamed

import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView

object TextViewUtils {
    fun setBold(textView: TextView) {
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    fun setNormal(textView: TextView) {
        textView.typeface = Typeface.DEFAULT
    }

    /** The contact link of the highlight style: its two lines centred. */
    fun applyContactStyle(textView: TextView) {
        // Replaces the whole gravity, vertical part included.
        textView.gravity = Gravity.CENTER
    }

    /** The commit button once there is text to send. */
    fun applyActiveStyle(textView: TextView) {
        // Fake bold thickens strokes of the current font; invalidate redraws, since changing the
        // paint does not.
        textView.paint.isFakeBoldText = true
        textView.invalidate()
    }

    fun applyInactiveStyle(textView: TextView) {
        textView.paint.isFakeBoldText = false
        textView.invalidate()
    }

    /** The drawable before the text, the only one the view shows. */
    fun setDrawable(textView: TextView, drawableRes: Int) {
        // Relative slots: start is left in LTR and right in RTL. The 0s clear the other three.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /** The drawable after the text, the only one the view shows. */
    fun setDrawableRight(textView: TextView, drawableRes: Int) {
        // End side: right in LTR, left in RTL.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    fun removeDrawables(textView: TextView) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    /** Shows or masks the password, keeping the cursor at its end. */
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // The cursor goes after the last character once the transformation changes.
        editText.setSelection(editText.text.length)
    }
}
