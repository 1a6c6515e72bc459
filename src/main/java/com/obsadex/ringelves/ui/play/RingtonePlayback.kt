/*
 * Turns a list of RingtoneBean rows into a snow.player playlist started at the tapped row and
 * opens PlayMusicActivity, or builds a four-column bottom sheet of menu entries whose clicks go to
 * RingtoneMenuHelper. The favourite state of the menu comes from an asynchronous query that
 * updates the adapter after the sheet is shown. The two extension functions map server beans to
 * RingtoneBean, turning each null text field into an empty string.
 */
package com.obsadex.ringelves.ui.play

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.repository.bean.ColorRingListItemBean
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.view.decoration.GridDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.DimenUtils

/**
 * What a ringtone list does with its rows: play the list from a row and open the player, or open
 * a row's "more" menu (the ring menu unless the list gives its own).
 */
object RingtonePlayback {

    fun play(activity: FragmentActivity, playerViewModel: PlayerViewModel, list: List<RingtoneBean>, position: Int) {
        // An index outside the list does nothing: no playlist is set and no screen opens.
        if (position !in list.indices) return
        val playlist = Playlist.Builder()
        list.forEach {
            // Every row becomes a MusicItem in list order, so playlist indexes match list
            // positions; desc travels as the album, and a play count that is not a whole number
            // becomes 0.
            playlist.append(
                MusicItem.Builder().setMusicId(it.id).setTitle(it.musicName).setArtist(it.singer)
                    .setAlbum(it.desc).autoDuration().setPlayCount(it.playCount.toIntOrNull() ?: 0)
                    .setUri(it.url).setIconUri(it.iconUrl).build()
            )
        }
        playerViewModel.setPlaylist(playlist.build(), position, true)
        // The tapped row's id goes out under the same "ID" key that the mini-player uses.
        activity.startActivity(Intent(activity, PlayMusicActivity::class.java).putExtra("ID", list[position].id))
    }

    fun showMenu(
        activity: AdBaseActivity<*, *>,
        ringtone: RingtoneBean,
        menu: List<MoreSheetBean> = RingtoneMenuHelper.buildRingMenu(),
        toDetail: () -> Unit = {}
    ) {
        val dialog = MyBottomSheetDialog(activity)
        val binding = MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(activity))
        val adapter = MoreSheetAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
        binding.recyclerView.addItemDecoration(GridDividerItemDecoration(4, DimenUtils.dpToPx(10), 0))
        binding.recyclerView.adapter = adapter
        // The collected state is queried only when the menu has a favourite entry; the callback
        // sets the flag and redraws all rows.
        if (menu.any { it.type == MoreSheetType.FAVORITE }) {
            RingtoneMenuHelper.queryIsCollected(activity, ringtone.id) {
                adapter.setCollected(it)
                adapter.notifyDataSetChanged()
            }
        }
        adapter.setList(menu)
        // Each tap hands the entry, the ringtone and the collected flag as it stands at that
        // moment to RingtoneMenuHelper, then closes the sheet.
        adapter.setOnItemClickListener { _, _, position ->
            RingtoneMenuHelper.handleMoreSheetClick(
                activity, adapter.data[position] as MoreSheetBean, ringtone, toDetail = toDetail, isCollected = adapter.isCollected()
            )
            dialog.dismiss()
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        // Clears the background of the bottom sheet container so only the inflated layout shows.
        dialog.window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }
}

/**
 * Every nullable text becomes an empty string, and true and the source bean are passed through
 * unchanged.
 */
fun RingGetRingInfoDataBean.toRingtoneBean(): RingtoneBean = RingtoneBean(
    id.orEmpty(), audiourl.orEmpty(), imgurl.orEmpty(), title.orEmpty(), singer.orEmpty(),
    duration.orEmpty(), listencount.orEmpty(), aword.orEmpty(), true, this
)

fun ColorRingListItemBean.toRingtoneBean(): RingtoneBean = RingtoneBean(
    id.orEmpty(), audiourl.orEmpty(), imgurl.orEmpty(), title.orEmpty(), singer.orEmpty(),
    duration.orEmpty(), listencount.orEmpty(), aword.orEmpty(), true, this
)
