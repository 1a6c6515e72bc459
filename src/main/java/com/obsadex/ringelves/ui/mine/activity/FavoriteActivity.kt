package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityFavoriteBinding
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.FavoriteActivityViewModel
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * 我的收藏: the collected ringtones, reloaded whenever the screen shows; a row plays the list from
 * there, its "more" button opens the ringtone menu.
 */
class FavoriteActivity : BusinessBaseActivity<FavoriteActivityViewModel, ActivityFavoriteBinding>() {

    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    val adapter = FavoriteRingAdapter { bean, _ -> RingtonePlayback.showMenu(this, bean) }

    override fun getLayoutId(): Int = R.layout.activity_favorite

    override fun initView() {
        PlayerBinder.bind(this, playerViewModel)
        mDataBinding.includeTitleBar.tvTitle.text = "我的收藏"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_empty_layout)
        adapter.setOnItemClickListener { _, _, position ->
            RingtonePlayback.play(this, playerViewModel, adapter.data, position)
        }
    }

    override fun initDataObserver() {
        mViewModel.ringtoneList.observe(this) { adapter.setList(it) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadFavorites()
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}
