// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a date/time
// picker with one wheel per field chosen by setType, kept within the range.
package com.bigkoo.pickerview.view

import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class TimePickerView internal constructor(
    options: PickerOptions,
    type: BooleanArray,
    startDate: Calendar?,
    endDate: Calendar?,
    date: Calendar?,
    private val selectListener: OnTimeSelectListener,
    private val changeListener: OnTimeSelectChangeListener?
) : BasePickerView(options) {
    private val start = startDate?.clone() as Calendar? ?: Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) }
    private val end = endDate?.clone() as Calendar? ?: Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) }
    private val selected = (date ?: Calendar.getInstance()).clone() as Calendar
    private val wheels = FIELDS.indices.filter { type.getOrElse(it) { false } }.associate { FIELDS[it] to addWheel(LABELS[it]) }

    init {
        clampSelected()
        wheels.forEach { (field, wheel) -> wheel.setOnValueChangedListener { _, _, value -> onWheel(field, value) } }
        refreshWheels()
    }

    override fun returnData() = selectListener.onTimeSelect(selected.time, submitButton)

    private fun onWheel(field: Int, value: Int) {
        val day = selected[Calendar.DAY_OF_MONTH]
        if (field == Calendar.DAY_OF_MONTH) {
            selected[field] = value
        } else {
            // Keeps e.g. 31 March from rolling over into May when the month becomes April.
            selected[Calendar.DAY_OF_MONTH] = 1
            selected[field] = value
            selected[Calendar.DAY_OF_MONTH] = minOf(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        clampSelected()
        refreshWheels()
        changeListener?.onTimeSelectChanged(selected.time)
    }

    private fun clampSelected() {
        if (selected.before(start)) selected.timeInMillis = start.timeInMillis
        if (selected.after(end)) selected.timeInMillis = end.timeInMillis
    }

    private fun refreshWheels() {
        for ((field, wheel) in wheels) {
            val higher = FIELDS.takeWhile { it != field }
            val first = if (higher.all { selected[it] == start[it] }) start[field] else selected.getActualMinimum(field)
            val last = if (higher.all { selected[it] == end[it] }) end[field] else selected.getActualMaximum(field)
            val label = LABELS[FIELDS.indexOf(field)]
            val texts = (first..last).map { itemText(if (field == Calendar.MONTH) "${it + 1}" else "$it", label) }
            wheel.showItems(first, texts, selected[field])
        }
    }

    private companion object {
        val FIELDS = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
        val LABELS = listOf("年", "月", "日", "时", "分", "秒")
    }
}
