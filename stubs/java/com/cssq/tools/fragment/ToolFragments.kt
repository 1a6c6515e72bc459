// Stand-in for the maker's tools library (com.cssq.tools): its embedded tool cards (countdown,
// data count, festivals, today in history, traffic restrictions, encouragement). Each shows its
// title only.
package com.cssq.tools.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

open class ToolFragment(private val title: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = title; gravity = Gravity.CENTER }
}

class CountdownFragment : ToolFragment("倒计时") { companion object { fun newInstance() = CountdownFragment() } }
class DataCountFragment : ToolFragment("数据统计") { companion object { fun newInstance(vararg args: Any?) = DataCountFragment() } }
class FestivalFragment : ToolFragment("节日") { companion object { fun newInstance() = FestivalFragment() } }
class TodayHistoryFragment : ToolFragment("历史上的今天") { companion object { fun newInstance(vararg args: Any?) = TodayHistoryFragment() } }
class TrafficRestrictionFragment : ToolFragment("车辆限行") { companion object { fun newInstance(vararg args: Any?) = TrafficRestrictionFragment() } }
class EncouragementFragment : ToolFragment("每日鼓励") { companion object { fun newInstance(vararg args: Any?) = EncouragementFragment() } }
