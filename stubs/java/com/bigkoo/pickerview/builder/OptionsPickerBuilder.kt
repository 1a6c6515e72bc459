// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: collects the
// settings of an OptionsPickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(context: Context, private val listener: OnOptionsSelectListener) {
    private val options = PickerOptions(context)
    private var selectOption = 0

    fun isDialog(isDialog: Boolean) = apply { options.isDialog = isDialog }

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

    fun isAlphaGradient(isAlphaGradient: Boolean) = apply { options.isAlphaGradient = isAlphaGradient }

    fun isCenterLabel(isCenterLabel: Boolean) = apply { options.isCenterLabel = isCenterLabel }

    fun setOutSideCancelable(cancelable: Boolean) = apply { options.outSideCancelable = cancelable }

    fun setSelectOptions(option1: Int) = apply { selectOption = option1 }

    /** Where a non-dialog picker is added; the activity's content view by default. */
    fun setDecorView(decorView: ViewGroup) = apply { options.decorView = decorView }

    fun <T> build() = OptionsPickerView<T>(options, selectOption, listener)
}
