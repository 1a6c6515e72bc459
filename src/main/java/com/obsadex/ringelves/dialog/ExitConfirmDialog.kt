package com.obsadex.ringelves.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Asks whether to leave after the feedback was sent; 确定 runs onConfirm.
 */
class ExitConfirmDialog(context: Context, onConfirm: () -> Unit) : AlertDialog(context) {
    init {
        setMessage("提交成功，是否退出当前页面？")
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
    }
}
