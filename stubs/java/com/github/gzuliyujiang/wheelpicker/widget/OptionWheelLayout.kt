// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry
// serves: one wheel (a NumberPicker) over a list of items, shown by their toString().
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.view.showItems
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener

class OptionWheelLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val wheel = NumberPicker(context)
    private var data: List<Any> = emptyList()
    private var listener: OnOptionSelectedListener? = null

    init {
        gravity = Gravity.CENTER
        wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        wheel.setOnValueChangedListener { _, _, position -> data.getOrNull(position)?.let { listener?.onOptionSelected(position, it) } }
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: List<Any>) {
        this.data = data
        wheel.showItems(0, data.map { it.toString() }.ifEmpty { listOf("") }, 0)
    }

    /** Selects the item equal to [value]; does nothing if the data holds no such item. */
    fun setDefaultValue(value: Any) {
        val position = data.indexOf(value)
        if (position >= 0) wheel.value = position
    }

    fun setOnOptionSelectedListener(onOptionSelectedListener: OnOptionSelectedListener) {
        listener = onOptionSelectedListener
    }
}
