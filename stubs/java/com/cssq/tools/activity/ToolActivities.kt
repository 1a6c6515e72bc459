// Stand-in for the maker's tools library (com.cssq.tools): its tool screens (zip code, BMI,
// festivals, exchange rates, world time ...). Each screen only opens and shows its title; the
// start parameters (a layout to use, dark status bar font, a title) are taken and not used.
package com.cssq.tools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

open class ToolActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(TextView(this).apply { text = title; gravity = Gravity.CENTER; textSize = 20f })
    }
}

open class ToolStarter(private val cls: Class<out Activity>, private val title: String) {
    fun startActivity(context: Context, vararg args: Any?, darkFont: Boolean = false) {
        context.startActivity(Intent(context, cls).putExtra("title", title))
    }
}

class ZipCodeActivity : ToolActivity() { companion object : ToolStarter(ZipCodeActivity::class.java, "邮编查询") }
class BirthdayLibActivity : ToolActivity() { companion object : ToolStarter(BirthdayLibActivity::class.java, "生日") }
class BMILibActivity : ToolActivity() { companion object : ToolStarter(BMILibActivity::class.java, "BMI") }
class TodayEatWhatActivity : ToolActivity() { companion object : ToolStarter(TodayEatWhatActivity::class.java, "今天吃什么") }
class FestivalAndSolarTermActivity : ToolActivity() { companion object : ToolStarter(FestivalAndSolarTermActivity::class.java, "节日节气") }
class DurationCalculationActivity : ToolActivity() { companion object : ToolStarter(DurationCalculationActivity::class.java, "时长计算") }
class CurrencyLibActivity : ToolActivity() { companion object : ToolStarter(CurrencyLibActivity::class.java, "汇率换算") }
class ZodiacQueryActivity : ToolActivity() { companion object : ToolStarter(ZodiacQueryActivity::class.java, "生肖查询") }
class MonetaryUnitActivity : ToolActivity() { companion object : ToolStarter(MonetaryUnitActivity::class.java, "货币单位") }
class ChineseTraditionColorActivity : ToolActivity() { companion object : ToolStarter(ChineseTraditionColorActivity::class.java, "中国传统色") }
class WebUtilLibActivity : ToolActivity() { companion object : ToolStarter(WebUtilLibActivity::class.java, "实用工具") }
class TranslateLibActivity : ToolActivity() { companion object : ToolStarter(TranslateLibActivity::class.java, "翻译") }
class TodayGasPriceLibActivity : ToolActivity() { companion object : ToolStarter(TodayGasPriceLibActivity::class.java, "今日油价") }
class AreaConversionActivity : ToolActivity() { companion object : ToolStarter(AreaConversionActivity::class.java, "面积换算") }
class VolumeConversionActivity : ToolActivity() { companion object : ToolStarter(VolumeConversionActivity::class.java, "体积换算") }
class WorldTimeActivity : ToolActivity() { companion object : ToolStarter(WorldTimeActivity::class.java, "世界时间") }
class ChemistryFormulaQueryActivity : ToolActivity() { companion object : ToolStarter(ChemistryFormulaQueryActivity::class.java, "化学公式") }
class MathsFormulaQueryActivity : ToolActivity() { companion object : ToolStarter(MathsFormulaQueryActivity::class.java, "数学公式") }
class PhysicsFormulaQueryActivity : ToolActivity() { companion object : ToolStarter(PhysicsFormulaQueryActivity::class.java, "物理公式") }
class RandomNumberActivity : ToolActivity() { companion object : ToolStarter(RandomNumberActivity::class.java, "随机数") }
class GregorianToDataActivity : ToolActivity() { companion object : ToolStarter(GregorianToDataActivity::class.java, "公历农历") }
class JokeActivity : ToolActivity() { companion object : ToolStarter(JokeActivity::class.java, "笑话") }
class DeviceDetailsActivity : ToolActivity() { companion object : ToolStarter(DeviceDetailsActivity::class.java, "设备信息") }
class PasswordGenerationActivity : ToolActivity() { companion object : ToolStarter(PasswordGenerationActivity::class.java, "密码生成") }
class IpActivity : ToolActivity() { companion object : ToolStarter(IpActivity::class.java, "IP查询") }
class FraudGuideActivity : ToolActivity() { companion object : ToolStarter(FraudGuideActivity::class.java, "防诈骗指南") }

class UnitConvertActivity : ToolActivity() {
    companion object {
        private fun start(context: Context, title: String) =
            context.startActivity(Intent(context, UnitConvertActivity::class.java).putExtra("title", title))

        fun startTemperature(context: Context, vararg args: Any?, darkFont: Boolean = false) = start(context, "温度转换")
        fun startLength(context: Context, vararg args: Any?, darkFont: Boolean = false) = start(context, "长度转换")
        fun startTime(context: Context, vararg args: Any?, darkFont: Boolean = false) = start(context, "时间转换")
    }
}
