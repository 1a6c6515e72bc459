/*
 * Lets the user pick a birthday on a year/month/day wheel limited to 1900-01-01 through
 * 2100-12-31. The wheel starts at the given year-month-day string or, failing that, at today's
 * date. The wheel listener writes picks into local variables that the confirm button reads.
 * Confirm turns them into a Date through ConfigStore.createDate, passes it to onSelect and
 * dismisses; cancel only dismisses.
 */
package com.obsadex.ringelves.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsadex.ringelves.databinding.DialogModifyBirthdayBinding
import com.obsadex.ringelves.util.ConfigStore
import com.cssq.base.R
import com.cssq.tools.util.clickDelay
import java.util.Calendar
import java.util.Date
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter

/**
 * 修改生日弹窗
 */
class ModifyBirthdayCenterDialog(
    context: Context,
    private val defBirthday: String,
    private val onSelect: (Date) -> Unit
) : Dialog(context, R.style.DialogFragmentStyle) {

    init {
        setCanceledOnTouchOutside(false)
        val binding = DialogModifyBirthdayBinding.inflate(LayoutInflater.from(context))
        // 当前年月
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        var currentYear = calendar.get(Calendar.YEAR)
        var currentMonth = calendar.get(Calendar.MONTH) + 1
        var currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // 是否已经有生日
        if (defBirthday.isNotEmpty() && defBirthday.contains("-")) {
            val birthdays = defBirthday.split("-")
            currentYear = birthdays[0].toInt()
            currentMonth = birthdays[1].toInt()
            currentDay = birthdays[2].toInt()
        }

        // DateEntity.target(year,month,day) 构造
        val defaultDate = DateEntity.target(currentYear, currentMonth, currentDay)
        val min = DateEntity.target(1900, 1, 1)
        val max = DateEntity.target(2100, 12, 31)
        binding.dateWheelLayout.apply {
            setResetWhenLinkage(false)
            // 范围，初始化选中年月
            setRange(min,max,defaultDate)
            setDateFormatter(ChineseDateFormatter())
            // Months come one-based from the wheel, matching the Calendar.MONTH + 1 used for
            // today.
            setOnDateSelectedListener { year, month, day ->
                currentYear = year
                currentMonth = month
                currentDay = day
            }
        }

        binding.tvCancel.clickDelay {
            dismiss()
        }

        binding.tvConfirm.clickDelay {
            // The month is reduced by one here, so a July pick (7) is passed as 6, the zero-based
            // form Calendar uses.
            onSelect.invoke(
                ConfigStore.createDate(
                    currentYear,
                    currentMonth - 1,
                    currentDay
                )
            )
            dismiss()
        }
        setContentView(binding.root)
    }

    /**
     * Labels wheel items with Chinese year, month and day suffixes, so 2024 shows as "2024年" and 7
     * as "7月".
     */
    class ChineseDateFormatter : DateFormatter {
        override fun formatYear(year: Int): String {
            return year.toString() + "年"
        }

        override fun formatMonth(month: Int): String {
            return month.toString() + "月"
        }

        override fun formatDay(day: Int): String {
            return day.toString() + "日"
        }
    }

    override fun show() {
        super.show()
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
