package unnamed

import com.cssq.base.util.ToastUtil

object InputValidator {
    /** False, with prompt as a toast, when text is empty. */
    fun isNotPlaceholder(text: String, prompt: String): Boolean {
        // Only the empty string fails; text of spaces alone passes.
        if (text.isEmpty()) {
            ToastUtil.showShort(prompt)
            return false
        }
        return true
    }
}
