package com.obsadex.ringelves.ui.mine.adapter

import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.xnxzm.xreeringtone.R

/**
 * The ringtones of a song sheet.
 */
class SongSheetAdapter(onMore: (RingtoneBean, Int) -> Unit) : FavoriteRingAdapter(R.layout.item_song_sheet, onMore)
