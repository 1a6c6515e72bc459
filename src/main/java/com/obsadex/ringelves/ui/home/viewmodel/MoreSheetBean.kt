package com.obsadex.ringelves.ui.home.viewmodel

import androidx.annotation.DrawableRes

/**
 * One entry of a ringtone's "more" menu.
 */
data class MoreSheetBean(
    @DrawableRes val iconRes: Int,
    val title: String,
    val type: MoreSheetType
)
