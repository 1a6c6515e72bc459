/*
 * Shows one ringtone category as a pull-to-refresh list and hands that list to the player.
 * initView reads the "position" extra to choose a category id and header background, binds the
 * PlayerViewModel, asks the view model for the first page and builds the adapter. initDataObserver
 * sends first-page results into the adapter, replacing the rows or showing an empty view, and
 * appends load-more pages to it. The refresh and load-more callbacks remember the RefreshLayout so
 * the observers can stop its animation. Tapping a row or "play all" turns all of the adapter's
 * current rows into a playlist and opens the play screen.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.obsadex.ringelves.databinding.ActivityCtRingBinding
import com.obsadex.ringelves.databinding.CommonEmptyLayoutBinding
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import com.obsadex.ringelves.ui.home.viewmodel.XreeRingViewModel
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xnxzm.xreeringtone.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.VipTypeChecker

class CTRingActivity : AdBaseActivity<XreeRingViewModel, ActivityCtRingBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the layout passed to the last refresh or load-more callback; it stays null until the
     * user first pulls, so the initial load's finishRefresh call does nothing.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    private var position: Int = 0
    private var adapter: XreeRingListAdapter? = null
    /**
     * Created lazily on first use, which is the bind call in initView, and scoped to this activity
     * through ViewModelProvider(this).
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    /**
     * Builds the playlist from every row the adapter holds, not only the tapped one, so
     * currPlayIndex must be an index into adapter.data; with a null adapter the playlist is empty.
     */
    private fun playFrom(id: String?, currPlayIndex: Int) {
        val builder = Playlist.Builder()

        adapter?.data?.forEach { item ->

            val musicId: String = item.id.orEmpty()
            val title: String = item.title.orEmpty()
            val artist: String = item.singer.orEmpty()
            val album: String = item.aword.orEmpty()
            // A missing or non-numeric value becomes 0, for example "12s" gives null from
            // toIntOrNull and so 0; the listen count below is handled the same way.
            val duration: Int = item.duration?.toIntOrNull() ?: 0
            val path: String = item.audiourl.orEmpty()
            val iconUri: String = item.imgurl.orEmpty()

            builder.append(
                MusicItem.Builder()
                .setMusicId(musicId)
                .setTitle(title)
                .setArtist(artist)
                .setAlbum(album)
                .setDuration(duration)
                .autoDuration()
                .setPlayCount(item.listencount?.toIntOrNull() ?: 0)
                .setUri(path)
                .setIconUri(iconUri)
                .build())
        }

        val playlist = builder.build()

        playerViewModel.setPlaylist(playlist, currPlayIndex, true)

        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string, so the "ID" extra is always present.
        intent.putExtra("ID", id ?: "")
        startActivity(intent)
    }

    override fun initDataObserver() {
        mViewModel.listLiveData.observe(this) {
            // Each empty first page inflates a new empty view; a non-empty page clears that view
            // and replaces the list.
            if (it.isEmpty()) {
                //显示空布局
                val emptyLayoutBinding = CommonEmptyLayoutBinding.inflate(
                    LayoutInflater.from(
                        requireContext()
                    )
                )
                adapter?.showEmptyView(emptyLayoutBinding.root)
            } else {
                adapter?.removeEmptyView()
                adapter?.setListData(it)
            }
            refreshLayout?.finishRefresh()
        }

        mViewModel.moreListLiveData.observe(this) {
            // Load-more pages use the same setter with true as the second argument, and the
            // empty-view state is not touched here.
            adapter?.setListData(it, true)
            refreshLayout?.finishLoadMore()
        }

        if (VipTypeChecker.isVip()) {
            adStartInterstitial { }
        }
    }

    override fun initView() {
        // Defaults to 0, so a missing extra opens the first category.
        position = intent.getIntExtra("position", 0)
        ImmersionBar.with(this).titleBar(mDataBinding.llBg).statusBarDarkFont(false).init()
        mDataBinding.layoutTitle.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
        mDataBinding.layoutTitle.ivBack.clickDelay {
            finish()
        }
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

        // Positions 0 to 5 each set a category id and a matching header background; any other
        // value sets neither, and refresh still runs with whatever id the view model already
        // holds.
        when (position) {
            0 -> {
                mViewModel.setCategoryId("317157")
                mDataBinding.llBg.setBackgroundResource(R.drawable.bg_ring_ct1)
            }

            1 -> {
                mViewModel.setCategoryId("317149")
                mDataBinding.llBg.setBackgroundResource(R.drawable.bg_ring_ct2)

            }

            2 -> {
                mViewModel.setCategoryId("317141")
                mDataBinding.llBg.setBackgroundResource(R.drawable.bg_ring_ct3)

            }

            3 -> {
                mViewModel.setCategoryId("317145")
                mDataBinding.llBg.setBackgroundResource(R.drawable.bg_ring_ct4)

            }

            4 -> {
                mViewModel.setCategoryId("317137")
                mDataBinding.llBg.setBackgroundResource(R.drawable.bg_ring_ct5)

            }

            5 -> {
                mViewModel.setCategoryId("317153")
                mDataBinding.llBg.setBackgroundResource(R.drawable.bg_ring_ct6)

            }
        }

        // Runs before the adapter is created below, and any result delivered while adapter is
        // still null is dropped by the observer's safe calls.
        mViewModel.refresh()
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext()).color(0)
                .size(DimenUtils.dpToPx(12)).build()
        )

        adapter = XreeRingListAdapter(requireActivity()).apply {
            bindRecyclerView(mDataBinding.recyclerView)
        }
        // The click position doubles as the playlist start index; this works because playFrom
        // builds the playlist from the same adapter data in the same order.
        adapter?.setOnItemClick { item, position ->
            playFrom(item.id, position)
        }

        mDataBinding.tvPlayAll.clickDelay {
            // Does nothing when the adapter is null or has no rows.
            val firstItem = adapter?.data?.firstOrNull() ?: return@clickDelay
            playFrom(firstItem.id, 0)
        }
    }

    /**
     * Storing the layout lets the moreListLiveData observer call finishLoadMore on it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ct_ring
    }


}
