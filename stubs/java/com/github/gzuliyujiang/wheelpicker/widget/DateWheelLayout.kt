// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry
// serves: year, month and day wheels (NumberPickers) kept within a date range.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.view.showItems
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Builds its three wheels from platform NumberPickers, unlike AndroidPicker, whose DateWheelLayout
 * draws its own WheelView widgets.
 */
class DateWheelLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val yearWheel = addWheel()
    private val monthWheel = addWheel()
    private val dayWheel = addWheel()
    private var start = DateEntity.target(1900, 1, 1)
    private var end = DateEntity.target(2100, 12, 31)
    private var year = 0
    private var month = 0
    private var day = 0
    private var resetWhenLinkage = true
    private var formatter: DateFormatter? = null
    private var listener: OnDateSelectedListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val today = Calendar.getInstance()
        select(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DAY_OF_MONTH])
        // A reset month or day falls back to the first one in range (0 is below every range).
        yearWheel.setOnValueChangedListener { _, _, value ->
            onWheel(value, if (resetWhenLinkage) 0 else month, if (resetWhenLinkage) 0 else day)
        }
        monthWheel.setOnValueChangedListener { _, _, value -> onWheel(year, value, if (resetWhenLinkage) 0 else day) }
        dayWheel.setOnValueChangedListener { _, _, value -> onWheel(year, month, value) }
    }

    /** Whether changing the year (or month) moves the lower wheels back to their first item. */
    fun setResetWhenLinkage(resetWhenLinkage: Boolean) {
        this.resetWhenLinkage = resetWhenLinkage
    }

    fun setRange(startValue: DateEntity, endValue: DateEntity, defaultValue: DateEntity) {
        start = startValue
        end = endValue
        select(defaultValue.year, defaultValue.month, defaultValue.day)
    }

    fun setDateFormatter(dateFormatter: DateFormatter) {
        formatter = dateFormatter
        select(year, month, day)
    }

    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener) {
        listener = onDateSelectedListener
    }

    private fun onWheel(year: Int, month: Int, day: Int) {
        select(year, month, day)
        listener?.onDateSelected(this.year, this.month, this.day)
    }

    private fun select(year: Int, month: Int, day: Int) {
        this.year = year.coerceIn(start.year, end.year)
        val months = (if (this.year == start.year) start.month else 1)..(if (this.year == end.year) end.month else 12)
        this.month = month.coerceIn(months)
        val lastDay = GregorianCalendar(this.year, this.month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = (if (atStart()) start.day else 1)..(if (atEnd()) end.day else lastDay)
        this.day = day.coerceIn(days)
        show(yearWheel, start.year..end.year, this.year) { formatter?.formatYear(it) ?: "$it" }
        show(monthWheel, months, this.month) { formatter?.formatMonth(it) ?: "$it" }
        show(dayWheel, days, this.day) { formatter?.formatDay(it) ?: "$it" }
    }

    private fun atStart() = year == start.year && month == start.month

    private fun atEnd() = year == end.year && month == end.month

    private fun show(wheel: NumberPicker, range: IntRange, value: Int, format: (Int) -> String) =
        wheel.showItems(range.first, range.map(format), value)

    private fun addWheel() = NumberPicker(context).also {
        it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
