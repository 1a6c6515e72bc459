// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the settings
// both builders collect for the picker views.
package com.bigkoo.pickerview.configure

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

internal class PickerOptions(val context: Context) {
    var isDialog = false
    var decorView: ViewGroup? = null
    var outSideCancelable = true
    var cancelListener: View.OnClickListener? = null

    var title = ""
    var titleSize = 18
    var titleColor = Color.BLACK
    var titleBgColor = 0xFFF5F5F5.toInt()
    var subCalSize = 17
    var cancelColor = 0xFF057DFF.toInt()
    var submitColor = 0xFF057DFF.toInt()

    var contentTextSize = 18
    var itemVisibleCount = 7
    var lineSpacingMultiplier = 1.6f
    var isCenterLabel = true
    var isAlphaGradient = false
}
