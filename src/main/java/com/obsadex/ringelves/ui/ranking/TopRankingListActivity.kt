/*
 * Shows one ranking's ringtones in a pull-to-refresh list. The rank type and title arrive as
 * intent extras. A refresh or load-more gesture asks the view model for that rank type, and two
 * LiveData observers then replace or extend the adapter rows and close the matching refresh state.
 * Tapping a row or Play all rebuilds the player queue from every adapter row and opens the play
 * screen. Each row's more button opens a bottom sheet of actions whose menu and column count
 * depend on VIP state.
 */
package com.obsadex.ringelves.ui.ranking

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityTopRankingListBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.ranking.adapter.TopRankRingAdapter
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.obsadex.ringelves.util.ConfigStore
import com.obsadex.ringelves.view.decoration.GridDividerItemDecoration
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
import com.xnxzm.xreeringtone.R
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.VipTypeChecker
import unnamed.gone
import unnamed.visible

class TopRankingListActivity :BusinessBaseActivity<RankingViewModel, ActivityTopRankingListBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Readable from outside but set only in initView; it stays null until then, which is why every
     * use goes through a safe call.
     */
    var rankAdapter: TopRankRingAdapter? = null
        private set
    /**
     * Holds the layout from the latest onRefresh or onLoadMore callback so the observers can
     * finish it; while it is null, finishing is skipped.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    /**
     * Replaced by the "rankType" extra in initView; the same value picks both the data query and
     * the banner image.
     */
    private var rankType = 1
    private var rankName: String? = ""
    /**
     * Created on first access, so ViewModelProvider runs only when initVar or playback first needs
     * it.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    private fun showMoreSheet(ringtoneBean: RingtoneBean, position: Int) {

        val  bottomDialog = MyBottomSheetDialog(requireContext())
        val bottomSheetBinding: MoreBottomSheetDialogBinding =
            MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))


        val rv = bottomSheetBinding.recyclerView

        val adapter = MoreSheetAdapter()

        // Five columns for VIP users, or for free users when the config is not restricted;
        // otherwise four. For example, a free user with a restricted config gets 4.
        val spanCount = if (VipTypeChecker.isVip()||(VipTypeChecker.isFree()&&!ConfigStore.isRestricted())) 5 else 4

        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)

        // The divider must receive the same column count as spanCount, or its spacing will not
        // match the grid; its last argument is 8dp only while ads are shown, otherwise 0.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                GridDividerItemDecoration(

                    if (VipTypeChecker.isVip()||(VipTypeChecker.isFree()&&!ConfigStore.isRestricted())) 5 else 4,
                    DimenUtils.dpToPx(10),
                    if (VipTypeChecker.isShowAd()) DimenUtils.dpToPx(8) else DimenUtils.dpToPx(0)
                )
            )
        }

        rv.layoutManager = gridLayoutManager
        rv.adapter = adapter
        // Users who are neither VIP nor free get the list menu with no lookup; all others get the
        // ring menu plus an asynchronous collected query that redraws the sheet when it answers.
        if(!VipTypeChecker.isVip()&&!VipTypeChecker.isFree()) {
            adapter.setList( RingtoneMenuHelper.buildListMenu())
        } else {
            RingtoneMenuHelper.queryIsCollected(this, ringtoneBean.id) {
                adapter.setCollected(it)
                adapter.notifyDataSetChanged()
            }
            adapter.setList(RingtoneMenuHelper.buildRingMenu())
        }

        adapter.setOnItemClickListener { sheetAdapter, _, index ->
            val bean = sheetAdapter.data[index] as MoreSheetBean
            // A new bean is built from the row's fields, with false and the original bean as its
            // last two arguments, and is passed on instead of the row itself.
            val ringtoneCopy = RingtoneBean(
                ringtoneBean.id,
                ringtoneBean.url,
                ringtoneBean.iconUrl,
                ringtoneBean.musicName,
                ringtoneBean.singer,
                ringtoneBean.duration,
                ringtoneBean.playCount,
                ringtoneBean.desc,
                false,
                ringtoneBean
            )
            // The collected flag is read at tap time, so if the query has not answered yet, the
            // adapter's current value is used.
            RingtoneMenuHelper.handleMoreSheetClick(
                requireActivity() as AdBaseActivity<*, *>,
                bean,
                ringtoneCopy,
                isCollected = adapter.isCollected()
            )
            // The sheet closes after any menu item is handled.
            bottomDialog.dismiss()
        }

        bottomSheetBinding.ivClose.setOnClickListener {
            bottomDialog.dismiss()
        }
        bottomDialog.setContentView(bottomSheetBinding.root)
        bottomDialog.window?.let {
            // Clears the bottom-sheet container so only the inflated layout's own background shows.
            val parent: View? = it.findViewById(com.cssq.ad.R.id.design_bottom_sheet)
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }

        bottomDialog.show()

    }

    override fun initVar() {
        super.initVar()
        PlayerBinder.bind(requireContext(), playerViewModel)
    }

    override fun loadData() {
        super.loadData()
        // autoRefresh fires onRefresh, so the first page loads through the same path as a manual
        // pull.
        mDataBinding.refreshView.autoRefresh()
    }


    override fun initView() {
        // A missing extra falls back to rank 1; a missing name leaves rankName null and the title
        // blank.
        rankType = intent.getIntExtra("rankType", 1)
        rankName = intent.getStringExtra("rankName")

        mDataBinding.apply {
            includeTitle.btnBack.setOnClickListener {
                onBackPressed()
            }
            includeTitle.tvTitle.text = rankName
            // When the drawable fails to load, Glide shows the app logo instead.
            Glide.with(mDataBinding.ivBanner)
                .load(getBannerResource(rankType))
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .into(mDataBinding.ivBanner)

            refreshView.setOnRefreshLoadMoreListener(this@TopRankingListActivity)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            rankAdapter = TopRankRingAdapter(onMoreClick = { bean, position ->
                showMoreSheet(bean, position)
            })
            rankAdapter?.apply {

                // Only non-free users get the header row above the list.
                if(!VipTypeChecker.isFree()){
                    addHeaderView(
                        LayoutInflater.from(this@TopRankingListActivity)
                            .inflate(R.layout.head_recently_layout, null)
                    )
                }
            }

            recyclerView.adapter = rankAdapter
            // The tapped row's bean and its position are passed on; the position becomes the queue
            // index in playRingtone.
            rankAdapter?.setOnItemClickListener { _, _, position ->
                val bean = rankAdapter?.data?.getOrNull(position) as RingtoneBean
                playRingtone(bean, position)
            }
            // Hidden until the refresh observer receives a non-empty list.
            mDataBinding.tvPlayAll.gone()
            // Starts the queue at the first row, and only when the adapter holds at least one row.
            mDataBinding.tvPlayAll.clickDelay {
                if ((rankAdapter?.data?.size ?: 0) > 0) {
                    val bean = rankAdapter?.data?.getOrNull(0) as RingtoneBean
                    playRingtone(bean, 0)
                }
            }

            adStartInterstitial {
                
            }
        }

    }

    /**
     * The layout is stored before the request, so the observer can finish the refresh when the
     * page arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.onRefresh(rankType)

    }

    /**
     * Same pattern as onRefresh, but the result arrives on the load-more LiveData and is appended.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore(rankType)
    }

    override fun statusBarView(): View? {
        return mDataBinding.includeTitle.vStatusBar
    }
    override fun statusBarIsDark(): Boolean {
        // Dark status-bar icons are used for every user who is not free.
        return !VipTypeChecker.isFree()
    }

    override fun initDataObserver() {
        // A refresh result replaces all rows through setList, so pages loaded earlier are dropped;
        // an empty result also shows the empty layout and hides Play all.
        mViewModel.getRankingRingtones().observe(this) { list ->
            // 如果有数据就显示item,没数据就显示无数据的item
            if (list.isEmpty()) {
                mDataBinding.tvPlayAll.gone()
                rankAdapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                mDataBinding.tvPlayAll.visible()
                rankAdapter?.removeEmptyView()
            }
            rankAdapter?.setList(list)
            refreshLayout?.finishRefresh()
        }

        // Appended pages are added without an empty check; an empty page only ends the load-more
        // state.
        mViewModel.getRankingRingtonesMore().observe(this) { list ->
            rankAdapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in initView.
         */
        fun startActivity(context: Context, rankType: Int, rankName: String) {
            val intent = Intent(context, TopRankingListActivity::class.java)
            intent.putExtra("rankType", rankType)
            intent.putExtra("rankName", rankName)
            context.startActivity(intent)
        }
    }


    private fun playRingtone(ringtoneBean: RingtoneBean, currentIndex: Int) {
        // 构建播放列表
        val playlistBuilder = Playlist.Builder()
        // The queue is built from every row in the adapter (loaded pages included), so currentIndex
        // picks the same row. A non-numeric duration or playCount becomes 0, for example "3:20" gives 0.
        rankAdapter?.data?.forEach { bean ->
            playlistBuilder.append(
                MusicItem.Builder()
                    .setMusicId(bean.id)
                    .setTitle(bean.musicName)
                    .setArtist(bean.singer)
                    .setAlbum(bean.desc)
                    .setDuration(bean.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(bean.playCount.toIntOrNull() ?: 0)
                    .setUri(bean.url)
                    .setIconUri(bean.iconUrl)
                    .build()
            )
        }

        val playlist = playlistBuilder.build()
        // The queue index is the tapped position, so the player starts on the chosen row; the true
        // flag is passed to setPlaylist as-is.
        playerViewModel.setPlaylist(playlist, currentIndex, true)
        
        // 跳转到播放页面
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // The play screen receives the chosen ringtone's id under the "ID" key.
        intent.putExtra("ID", ringtoneBean.id)
        startActivity(intent)
    }

    /**
     * Types 1 to 5 each map to their own banner; any other value, such as 0 or 7, falls back to
     * bg_top_banner0.
     */
    private fun getBannerResource(rankType: Int) : Int {
        return when (rankType) {
            1 -> {
                R.drawable.bg_top_banner1
            }
            2-> {
                R.drawable.bg_top_banner2
            }
            3-> {
                R.drawable.bg_top_banner3
            }
            4-> {
                R.drawable.bg_top_banner4
            }
            5-> {
                R.drawable.bg_top_banner5
            }
            else -> {
                R.drawable.bg_top_banner0
            }
        }
    }



    override fun getLayoutId(): Int = R.layout.activity_top_ranking_list
}
