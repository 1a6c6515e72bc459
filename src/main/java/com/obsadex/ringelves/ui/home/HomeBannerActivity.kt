/*
 * Lists the ringtones of one home banner, with ad items mixed in, and plays them on a tap. The
 * intent's index becomes the view model's `pageIndex`, which also picks the title. Pull-to-refresh
 * calls `refresh` and load-more calls `reload`; both post to `ringtoneList`. The observer replaces
 * or appends rows according to the view model's `page`. The player binding is made in `initView`,
 * before any row can be tapped.
 */
package com.obsadex.ringelves.ui.home

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityHomeBannerBinding
import com.obsadex.ringelves.repository.bean.RingToneMultiItem
import com.obsadex.ringelves.ui.home.viewmodel.HomeBannerViewModel
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * The ringtones of a home banner: 0 来电铃声, 1 短信铃声, 2 闹钟铃声, page by page.
 */
class HomeBannerActivity : BusinessBaseActivity<HomeBannerViewModel, ActivityHomeBannerBinding>() {

    /**
     * Lazy and scoped to this activity; it is created on first use in `initView`.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    /**
     * Item type 1 is a ringtone row and type 2 is an ad row, each with its own layout.
     */
    private val adapter = object : BaseMultiItemQuickAdapter<RingToneMultiItem, BaseViewHolder>() {
        init {
            addItemType(1, R.layout.item_home_vp_layout)
            addItemType(2, R.layout.item_common_ad_layout)
        }

        override fun convert(holder: BaseViewHolder, item: RingToneMultiItem) {
            // Ad rows are left unbound here.
            if (item.itemType != 1) return
            holder.setText(R.id.tv_title, item.bean.musicName).setText(R.id.tv_singer, item.bean.singer)
                .setText(R.id.tv_desc, item.bean.desc)
            val cover = holder.getView<ImageView>(R.id.iv_cover)
            Glide.with(cover).load(item.bean.iconUrl).error(R.drawable.icon_app_logo).into(cover)
            // The "more" button opens the ringtone menu for that row's bean.
            holder.getView<android.view.View>(R.id.iv_more).setOnClickListener {
                RingtonePlayback.showMenu(this@HomeBannerActivity, item.bean)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_home_banner

    override fun initView() {
        // Binds the player view model before playback can be requested from a row.
        PlayerBinder.bind(this, playerViewModel)
        mViewModel.pageIndex = intent.getIntExtra("index", 0)
        // An index outside 0..2 falls back to the first title; for example, index 5 shows "来电铃声".
        mDataBinding.includeTitleBar.tvTitle.text = TITLES.getOrElse(mViewModel.pageIndex) { TITLES[0] }
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        // Ad rows are filtered out so the play index counts ringtones only. For example, with data
        // [A, ad, B], tapping position 2 plays the list [A, B] from index 1.
        adapter.setOnItemClickListener { _, _, position ->
            val rings = adapter.data.filter { it.itemType == 1 }.map { it.bean }
            RingtonePlayback.play(this, playerViewModel, rings, rings.indexOf(adapter.data[position].bean))
        }
        // Refresh and load-more call different view-model methods; both results arrive through
        // `ringtoneList` below.
        mDataBinding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }
        mDataBinding.refreshLayout.setOnLoadMoreListener { mViewModel.reload() }
    }

    override fun initDataObserver() {
        mViewModel.ringtoneList.observe(this) {
            // When the view model's `page` is 2 or less, the list is replaced; when it is higher,
            // the new items are appended.
            if (mViewModel.page <= 2) adapter.setList(it) else adapter.addData(it)
            // Both indicators are stopped on every result, since the observer cannot tell which
            // action produced it.
            mDataBinding.refreshLayout.finishRefresh()
            mDataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun loadData() {
        mViewModel.refresh()
    }

    companion object {
        private val TITLES = listOf("来电铃声", "短信铃声", "闹钟铃声")

        fun start(context: Context, index: Int) {
            context.startActivity(Intent(context, HomeBannerActivity::class.java).putExtra("index", index))
        }
    }
}
