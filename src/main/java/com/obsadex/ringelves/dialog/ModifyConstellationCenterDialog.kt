/*
 * Lets the user pick one constellation on an option wheel filled from the constellation_list
 * string array. The wheel starts on the given value when the list contains it, and otherwise on
 * the middle entry. Confirm passes the current choice to onSelect and dismisses, while cancel only
 * dismisses.
 */
package com.obsadex.ringelves.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsadex.ringelves.databinding.DialogModifyConstellationBinding
import com.cssq.base.R
import com.cssq.tools.util.clickDelay

/**
 * 修改星座弹窗
 */
class ModifyConstellationCenterDialog(
    context: Context,
    private val defConstellation: String,
    private val onSelect: (String) -> Unit
) : Dialog(context, R.style.DialogFragmentStyle) {

    init {
        setCanceledOnTouchOutside(false)

        val binding = DialogModifyConstellationBinding.inflate(LayoutInflater.from(context))
        var currentConstellation = ""
        val wheelLayout = binding.optionWheelLayout
        val constellations = context.resources.getStringArray(com.xnxzm.xreeringtone.R.array.constellation_list).toList()
        wheelLayout.setData(constellations)
        var defaultConstellation: String
        // Falls back to the middle entry when no valid default is given
        if (defConstellation.isEmpty() || !constellations.contains(defConstellation)) {
            // For a twelve-item list, size / 2 is 6, which selects the seventh entry.
            defaultConstellation = constellations[constellations.size / 2]
        } else {
            defaultConstellation = defConstellation
        }
        wheelLayout.setDefaultValue(defaultConstellation)
        // Seeding from the default means confirming without scrolling still returns a list entry
        // rather than an empty string.
        currentConstellation = defaultConstellation
        wheelLayout.setOnOptionSelectedListener { index, item ->
            currentConstellation = constellations[index]
        }


        binding.tvCancel.clickDelay {
            dismiss()
        }
        binding.tvConfirm.clickDelay {
            onSelect.invoke(currentConstellation)
            dismiss()
        }

        setContentView(binding.root)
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
