package com.obsadex.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.obsadex.ringelves.databinding.DialogModifyConstellationBinding
import com.cssq.tools.util.clickDelay
import com.xnxzm.xreeringtone.R

/**
 * Lets the user pick one entry from the constellation_list string array and returns it through
 * onSelect.
 */
class ModifyConstellationDialog(
    context: Context,
    defConstellation: String,
    private val onSelect: (String) -> Unit
) : MyBottomSheetDialog(context) {
    private var constellation: String? = defConstellation

    init {
        val itemBinding = DialogModifyConstellationBinding.inflate(LayoutInflater.from(context))
        constellation = ""
        val constellations = context.resources.getStringArray(R.array.constellation_list).asList()
        itemBinding.constellationWheel.apply {
            setData(constellations)

            // An empty or unknown value falls back to the middle entry, e.g. index 6 for a list of
            // 12.
            val defaultConstellation = if (defConstellation.isEmpty() || !constellations.contains(defConstellation)) {
                constellations[constellations.size / 2]
            } else {
                defConstellation
            }
            setDefaultValue(defaultConstellation)
            // Set to the starting value so Confirm returns something even when the wheel is never
            // scrolled.
            constellation = defaultConstellation

            // Reads from the shared list by index, so the wheel data and this list must stay the
            // same list.
            setOnOptionSelectedListener { index, newData ->
                constellation = constellations[index]
            }

        }

        itemBinding.tvCancel.clickDelay {
            dismiss()
        }

        itemBinding.tvConfirm.clickDelay {
            // The fallback to an empty string only applies if constellation is null.
            onSelect(constellation ?: "")
            dismiss()
        }

        setContentView(itemBinding.root)
        window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
    }

}
