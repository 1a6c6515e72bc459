/*
 * Binds device songs. When the more button is tapped, it builds a RingtoneBean from the LocalSong
 * and passes it to RingtonePlayback.showMenu, with RingtoneMenuHelper's menu filtered down to RING
 * entries.
 */
package com.obsadex.ringelves.ui.mine.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.util.LocalSong
import com.xnxzm.xreeringtone.R

/**
 * The device's music: title, singer and length; "more" opens the ringtone menu, of which only
 * 设铃声 applies to a file already on the device.
 */
class LocalRingAdapter : BaseQuickAdapter<LocalSong, BaseViewHolder>(R.layout.item_local_ring) {

    override fun convert(holder: BaseViewHolder, item: LocalSong) {
        holder.setText(R.id.tv_title, item.song)
            .setText(R.id.tv_singer, item.singer)
            .setText(R.id.tv_duration, "%02d:%02d".format(item.duration / 60000, item.duration / 1000 % 60))
        holder.getView<View>(R.id.iv_more).setOnClickListener {
            // The menu needs an AdBaseActivity; in any other context the tap does nothing.
            val activity = context as? AdBaseActivity<*, *> ?: return@setOnClickListener
            // The path fills both of the first two fields, and the LocalSong itself is passed as
            // the last argument.
            val ringtone = RingtoneBean(item.path, item.path, "", item.song, item.singer, item.duration.toString(), "0", "", false, item)
            RingtonePlayback.showMenu(
                activity, ringtone, RingtoneMenuHelper.buildRingMenu().filter { it.type == MoreSheetType.RING }
            )
        }
    }
}
