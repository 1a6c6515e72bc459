package com.obsadex.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.obsadex.ringelves.databinding.DialogModifyBirthdayBinding
import com.obsadex.ringelves.util.ConfigStore
import com.cssq.tools.util.clickDelay
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.util.Calendar
import java.util.Date

/**
 * Shows a year/month/day wheel and passes the chosen date to onSelect when Confirm is tapped;
 * Cancel dismisses without calling it.
 */
class ModifyBirthdayDialog(context: Context, private val onSelect: (date: Date) -> Unit) :
    MyBottomSheetDialog(context) {

    init {
        val itemBinding = DialogModifyBirthdayBinding.inflate(LayoutInflater.from(context))
        var year: Int
        var month: Int
        var day: Int
        // Starts from today, so confirming without scrolling returns the current date.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        year = calendar[Calendar.YEAR]
        // Calendar months are zero-based while the wheel uses 1..12, so one is added here and
        // subtracted again before createDate.
        month = calendar[Calendar.MONTH] + 1
        day = calendar[Calendar.DAY_OF_MONTH]
        val defaultDate = DateEntity.target(year, month, day)
        itemBinding.dateWheel.apply {
            // Keeps the month and day wheels from jumping back when the year changes.
            setResetWhenLinkage(false)
            setRange(
                DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), defaultDate
            )
            setDateFormatter(ChineseDateFormatter())
            // Overwrites the captured year, month and day, which the Confirm handler reads later.
            setOnDateSelectedListener { selectedYear, selectedMonth, selectedDay ->
                year = selectedYear
                month = selectedMonth
                day = selectedDay
            }
        }
        itemBinding.tvCancel.clickDelay {
            dismiss()
        }

        itemBinding.tvConfirm.clickDelay {
            // Month goes back to zero-based, e.g. March picked as 3 is passed as 2.
            val date = ConfigStore.createDate(year, month - 1, day)
            onSelect(date)
            dismiss()
        }
        setContentView(itemBinding.root)
        window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
    }

    class ChineseDateFormatter : DateFormatter {
        override fun formatMonth(month: Int): String {
            return "${month}" + "月"
        }

        override fun formatDay(day: Int): String {
            return "$day" + "日"
        }

        override fun formatYear(year: Int): String {
            return "$year" + "年"
        }

    }
}
