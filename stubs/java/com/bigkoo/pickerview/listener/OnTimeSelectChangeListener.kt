// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the callback
// for every change of a time picker's wheels.
package com.bigkoo.pickerview.listener

import java.util.Date

fun interface OnTimeSelectChangeListener {
    fun onTimeSelectChanged(date: Date)
}
