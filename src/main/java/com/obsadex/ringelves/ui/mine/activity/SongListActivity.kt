/*
 * Shows one list's ringtones. loadData asks the view model for the list named by the 'cateId'
 * extra, and the observer maps each song to a RingtoneBean and fills the adapter. The 'imageUrl'
 * extra, when present, is loaded as the cover. A row click or the play-all button passes the whole
 * adapter data and a start position to RingtonePlayback.play, using the player view model bound in
 * initView. The class is open and show is protected, so a subclass can fill the same list from
 * another source.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivitySongListBinding
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.mine.viewmodel.SongListViewModel
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * The ringtones of one list (a banner's category), under its picture; a row plays the list from
 * there.
 */
open class SongListActivity : BusinessBaseActivity<SongListViewModel, ActivitySongListBinding>() {

    /**
     * Lazy, so it is created on first use, which is the PlayerBinder.bind call in initView.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    /**
     * The more button opens the playback menu for the row; the position argument is ignored.
     */
    protected val adapter = FavoriteRingAdapter { bean, _ -> RingtonePlayback.showMenu(this, bean) }

    override fun getLayoutId(): Int = R.layout.activity_song_list

    override fun initView() {
        PlayerBinder.bind(this, playerViewModel)
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        val image = intent.getStringExtra("imageUrl")
        // A null or empty URL hides the cover and skips Glide entirely.
        mDataBinding.ivCover.isVisible = !image.isNullOrEmpty()
        if (!image.isNullOrEmpty()) Glide.with(mDataBinding.ivCover).load(image).into(mDataBinding.ivCover)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_empty_layout)
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        // Play-all starts at position 0 with the same list a row click would pass.
        mDataBinding.tvPlayAll.clickDelay { play(0) }
    }

    private fun play(position: Int) {
        RingtonePlayback.play(this, playerViewModel, adapter.data, position)
    }

    override fun initDataObserver() {
        mViewModel.getSongListByIdLiveData().observe(this) {
            // Null data is shown as an empty list, which brings up the adapter's empty view.
            show(it.data.orEmpty().map { song -> song.toRingtoneBean() })
        }
    }

    protected fun show(list: List<RingtoneBean>) {
        adapter.setList(list)
    }

    override fun loadData() {
        // A missing 'cateId' extra is sent as an empty string, not null.
        mViewModel.getSongListById(intent.getStringExtra("cateId").orEmpty())
    }

    companion object {
        /**
         * A null imageUrl hides the cover; cateId picks the list to load.
         */
        fun startActivity(activity: Activity, imageUrl: String?, cateId: String) {
            activity.startActivity(
                Intent(activity, SongListActivity::class.java).putExtra("imageUrl", imageUrl).putExtra("cateId", cateId)
            )
        }
    }
}
