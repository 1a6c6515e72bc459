/*
 * A mini-player bound to its own fragment-scoped PlayerViewModel: initView connects it through
 * PlayerBinder and wires the buttons, and initDataObserver drives the bar from the playing item
 * and the play state. Tapping the bar opens PlayMusicActivity for the playing item.
 */
package com.obsadex.ringelves.ui.play.fragment

import android.content.Intent
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.databinding.FragmentBottomBarBinding
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * The mini-player under the home and mine screens: the playing ringtone, play/pause and next;
 * tapping it opens the player screen. Hidden while nothing is loaded.
 */
class BottomBarFragment : BaseLazyFragment<BaseViewModel<Any>, FragmentBottomBarBinding>() {

    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.fragment_bottom_bar

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.tvPlay.setOnClickListener { playerViewModel.playPause() }
        mDataBinding.tvNext.setOnClickListener { playerViewModel.skipToNext() }
        mDataBinding.llBottomBar.setOnClickListener {
            // With nothing loaded the bar is already hidden; this check covers a tap before the
            // first item arrives.
            val item = playerViewModel.playingMusicItem.value ?: return@setOnClickListener
            // Uses the same "ID" key as RingtonePlayback.play.
            startActivity(Intent(requireContext(), PlayMusicActivity::class.java).putExtra("ID", item.musicId))
        }
    }

    override fun initDataObserver() {
        // viewLifecycleOwner stops these updates when the fragment's view goes away, so
        // mDataBinding is not written after that.
        playerViewModel.playingMusicItem.observe(viewLifecycleOwner) { item ->
            mDataBinding.llBottomBar.isVisible = item != null
            mDataBinding.tvTitle.text = item?.title.orEmpty()
            mDataBinding.tvSinger.text = item?.artist.orEmpty()
            val cover: ImageView = mDataBinding.ivCover
            // Without an icon, the cover keeps its previous image.
            if (!item?.iconUri.isNullOrEmpty()) Glide.with(cover).load(item?.iconUri).into(cover)
        }
        playerViewModel.playing.observe(viewLifecycleOwner) {
            mDataBinding.tvPlay.text = if (it) "暂停" else "播放"
        }
    }

    /**
     * All data arrives through the observers, so there is nothing to load lazily.
     */
    override fun lazyLoadData() {
    }
}
