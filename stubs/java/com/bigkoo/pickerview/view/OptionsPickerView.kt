// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a
// one-column options picker.
package com.bigkoo.pickerview.view

import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class OptionsPickerView<T> internal constructor(
    options: PickerOptions,
    private val selectOption: Int,
    private val selectListener: OnOptionsSelectListener
) : BasePickerView(options) {
    private val wheel = addWheel("")

    /**
     * One column only; the library also takes linked second and third lists.
     */
    fun setPicker(optionsItems: List<T>?) {
        val texts = optionsItems.orEmpty().map { it.toString() }.ifEmpty { listOf("") }
        wheel.showItems(0, texts, selectOption.coerceIn(texts.indices))
    }

    override fun returnData() = selectListener.onOptionsSelect(wheel.value, 0, 0, submitButton)
}
