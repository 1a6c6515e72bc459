package com.obsadex.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.obsadex.ringelves.databinding.DialogModifySexBinding
import com.cssq.tools.util.clickDelay

/**
 * Same pattern as the constellation picker, with a fixed two-item list.
 */
class ModifySexDialog(
    context: Context,
    defSex: String,
    private val onSelect: (String) -> Unit
) : MyBottomSheetDialog(context) {
    private var sex: String? = defSex

    init {
        val itemBinding = DialogModifySexBinding.inflate(LayoutInflater.from(context))
        sex = ""
        val sexs = listOf("男", "女")
        itemBinding.sexWheel.apply {
            setData(sexs)
            // An empty or unknown value falls back to index 1 of the two items, the second entry.
            val defaultSex = if (defSex.isEmpty() || !sexs.contains(defSex)) {
                sexs[sexs.size / 2]
            } else {
                defSex
            }
            setDefaultValue(defaultSex)
            // Ensures Confirm returns the shown value without any scroll.
            sex = defaultSex
            setOnOptionSelectedListener { index, newData ->
                sex = sexs[index]
            }
        }

        itemBinding.tvCancel.clickDelay {
            dismiss()
        }

        // Sends the selected value, falling back to an empty string only if it is null.
        itemBinding.tvConfirm.clickDelay {
            onSelect(sex ?: "")
            dismiss()
        }

        setContentView(itemBinding.root)
        window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
    }

}
