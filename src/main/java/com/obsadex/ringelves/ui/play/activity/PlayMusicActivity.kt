/*
 * Uses the same panel setup as the local player, plus a 更多 button that rebuilds a RingtoneBean
 * from the playing MusicItem and opens the shared ring menu with the ring bill entry.
 */
package com.obsadex.ringelves.ui.play.activity

import androidx.lifecycle.ViewModelProvider
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityPlayMusicBinding
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.PlayerPanel
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * The now-playing screen of the playlist a list has set; "ID" is the ringtone that was tapped.
 * 更多 opens the playing ringtone's menu, 加入铃单 included.
 */
class PlayMusicActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityPlayMusicBinding>() {

    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.activity_play_music

    override fun initView() {
        PlayerBinder.bind(this, playerViewModel)
        mDataBinding.tvBack.setOnClickListener { finish() }
        PlayerPanel(this, mDataBinding.root, playerViewModel).bind()
        mDataBinding.tvMore.setOnClickListener {
            // With nothing playing, the tap is ignored.
            val item = playerViewModel.playingMusicItem.value ?: return@setOnClickListener
            // Fields map back the way RingtonePlayback.play built the item: album returns as desc,
            // and duration and play count come back as strings; the two further arguments that
            // toRingtoneBean passes are left out.
            val ringtone = RingtoneBean(
                item.musicId, item.uri, item.iconUri, item.title, item.artist, item.duration.toString(),
                item.playCount.toString(), item.album
            )
            RingtonePlayback.showMenu(this, ringtone, RingtoneMenuHelper.buildDefaultMenu(showRingBillItem = true))
        }
    }

    override fun initDataObserver() {
    }
}
