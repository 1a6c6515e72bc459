// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: collects the
// settings of a TimePickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(context: Context, private val listener: OnTimeSelectListener) {
    private val options = PickerOptions(context)
    private var changeListener: OnTimeSelectChangeListener? = null
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var date: Calendar? = null

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = apply { changeListener = listener }

    /** Which wheels to show: year, month, day, hour, minute, second. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun isDialog(isDialog: Boolean) = apply { options.isDialog = isDialog }

    fun addOnCancelClickListener(listener: View.OnClickListener) = apply { options.cancelListener = listener }

    fun setItemVisibleCount(count: Int) = apply { options.itemVisibleCount = count }

    fun setLineSpacingMultiplier(multiplier: Float) = apply { options.lineSpacingMultiplier = multiplier }

    fun setTitleText(text: String) = apply { options.title = text }

    fun setTitleSize(sizeSp: Int) = apply { options.titleSize = sizeSp }

    fun setSubCalSize(sizeSp: Int) = apply { options.subCalSize = sizeSp }

    fun setContentTextSize(sizeSp: Int) = apply { options.contentTextSize = sizeSp }

    fun setTitleBgColor(color: Int) = apply { options.titleBgColor = color }

    fun setCancelColor(color: Int) = apply { options.cancelColor = color }

    fun setSubmitColor(color: Int) = apply { options.submitColor = color }

    fun setTitleColor(color: Int) = apply { options.titleColor = color }

    fun isCenterLabel(isCenterLabel: Boolean) = apply { options.isCenterLabel = isCenterLabel }

    fun setRangDate(startDate: Calendar, endDate: Calendar) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun build() = TimePickerView(options, type, startDate, endDate, date, listener, changeListener)
}
