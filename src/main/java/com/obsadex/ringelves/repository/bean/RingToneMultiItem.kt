package com.obsadex.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean

/**
 * A row of a ringtone list: itemType 1 a ringtone, 2 an ad slot.
 */
data class RingToneMultiItem(val bean: RingtoneBean, override val itemType: Int) : MultiItemEntity
