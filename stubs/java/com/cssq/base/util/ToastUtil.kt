// Stand-in for the maker's base SDK (com.cssq.base): application-wide toasts.
package com.cssq.base.util

import android.widget.Toast
import com.cssq.base.config.ProjectConfig

object ToastUtil {
    fun showShort(msg: CharSequence?) {
        Toast.makeText(ProjectConfig.getApp(), msg ?: "", Toast.LENGTH_SHORT).show()
    }

    fun showLong(msg: CharSequence?) {
        Toast.makeText(ProjectConfig.getApp(), msg ?: "", Toast.LENGTH_LONG).show()
    }
}
