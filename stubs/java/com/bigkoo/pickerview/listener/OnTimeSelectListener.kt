// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the callback
// for the date a time picker confirms.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    /** [v] is the 确定 button that confirmed the choice. */
    fun onTimeSelect(date: Date, v: View)
}
