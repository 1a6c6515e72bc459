// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the callback
// for the option indexes an options picker confirms.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
