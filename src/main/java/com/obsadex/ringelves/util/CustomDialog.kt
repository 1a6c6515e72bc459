package com.obsadex.ringelves.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cssq.base.util.ToastUtil
import com.xnxzm.xreeringtone.R

/**
 * A dialog over one layout: texts are set by view id, clicks go to (View) -> Unit listeners.
 * It cannot be cancelled: only its own buttons close it.
 */
class CustomDialog(context: Context, layoutId: Int) : Dialog(context, R.style.CustomDialog) {

    init {
        // The layout must be set before findViewById is used on this dialog.
        setContentView(layoutId)
        // The back key and outside taps do not close it.
        setCancelable(false)
        // The dialog is 85% of the screen width: 1080 px gives 918 px. Its height wraps the
        // content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Sets a text; clickable spans in it become tappable links. */
    fun setText(id: Int, text: CharSequence): CustomDialog {
        findViewById<TextView>(id).apply {
            this.text = text
            // LinkMovementMethod makes clickable spans respond to taps. The transparent highlight
            // hides the press colour on a tapped link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        return this
    }

    fun onClick(id: Int, listener: (View) -> Unit): CustomDialog {
        // id must exist in the layout given to the constructor.
        findViewById<View>(id).setOnClickListener(listener)
        return this
    }

    /** 确定 passes on the trimmed text of inputId; an empty one is refused and the dialog stays. */
    fun onConfirmName(inputId: Int, emptyMessage: String, onName: (String) -> Unit): CustomDialog =
        onClick(R.id.tv_confirm) {
            // The text is trimmed, so a name of only spaces counts as empty.
            val name = findViewById<EditText>(inputId).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtil.showShort(emptyMessage)
            } else {
                onName(name)
                dismiss()
            }
        }
}
