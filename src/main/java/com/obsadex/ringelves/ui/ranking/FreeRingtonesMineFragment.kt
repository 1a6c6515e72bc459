/*
 * Shows the user's own ringtone area: a horizontal row of song sheets (ring bills) and a vertical,
 * pull-to-refresh list of favorite ringtones, both filled from FreeRingtonesMineViewModel
 * LiveData. The observers write into lateinit adapters that are created in initView, so they rely
 * on initView having run first. Refresh and load-more gestures, onResume and the delayed reload
 * after a more-menu action all ask the view model for data, and the list observers then end the
 * refresh or load-more animation. Tapping a ringtone builds a Playlist from the whole favorite
 * list, hands it to PlayerViewModel and opens PlayMusicActivity.
 */
package com.obsadex.ringelves.ui.ranking

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.FragmentFreeRingtonesMineBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.adapter.BellListAdapter
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.play.fragment.BottomBarFragment
import com.obsadex.ringelves.ui.ranking.viewmodel.FreeRingtonesMineViewModel
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.UserManager

class FreeRingtonesMineFragment :
    AdBaseLazyFragment<FreeRingtonesMineViewModel, FragmentFreeRingtonesMineBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Kept from the latest refresh or load-more callback; it stays null until the user first
     * pulls, so the finish calls in the observers are skipped for loads started by onResume.
     */
    private var refreshLayout: RefreshLayout? = null
    private lateinit var bellAdapter: BellListAdapter
    private lateinit var favoriteRingAdapter: FavoriteRingAdapter

    /**
     * Created lazily and scoped to this fragment; initView binds it through PlayerBinder before
     * any playlist is set on it.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    companion object {
        fun newInstance(): FreeRingtonesMineFragment {
            return FreeRingtonesMineFragment()
        }
    }

    override fun getLayoutId() = R.layout.fragment_free_ringtones_mine

    override fun initDataObserver() {
        // Replaces the whole song-sheet row each time the view model emits.
        mViewModel.getRingBillLiveData().observe(this) { list ->
            bellAdapter.setList(list)
        }
        // Handles a full reload: the empty layout is shown only for an empty list, and the list
        // replaces the adapter contents instead of adding to them.
        mViewModel.getListLiveData().observe(this) { list ->
            if (list.isEmpty()) {
                favoriteRingAdapter.setEmptyView(R.layout.common_empty_layout)
            } else {
                favoriteRingAdapter.removeEmptyView()
            }
            favoriteRingAdapter.setList(list)
            refreshLayout?.finishRefresh()
        }
        // Handles a further page: items are appended to what is already shown, then the load-more
        // animation is ended.
        mViewModel.getLoadMoreLiveData().observe(this) { list ->
            favoriteRingAdapter.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        // Pushes the title area below the status bar and uses dark status-bar icons for the light
        // background.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mDataBinding.statusBarView)
            .init()

        mDataBinding.apply {
            sm.setEnableLoadMore(true)
            sm.setOnRefreshListener(this@FreeRingtonesMineFragment)
            sm.setOnLoadMoreListener(this@FreeRingtonesMineFragment)
            bellListRv.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Transparent 16 dp gaps between song-sheet cards in the horizontal row.
            bellListRv.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext())
                    .color(0)
                    .size(DimenUtils.dpToPx(16))
                    .build()
            )
            bellAdapter = BellListAdapter()
            bellListRv.adapter = bellAdapter
            rv.layoutManager = LinearLayoutManager(requireContext())
            // Transparent 24 dp gaps between favorite rows.
            rv.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dpToPx(24))
                    .color(0)
                    .build()
            )
            // The callback opens a fresh bottom sheet of actions for the tapped ringtone each
            // time; no dialog is reused between taps.
            favoriteRingAdapter = FavoriteRingAdapter { bean, position ->
                val bottomSheetDialog = MyBottomSheetDialog(requireContext())
                val dialogBinding =
                    MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))

                dialogBinding.recyclerView.let { recyclerView ->
                    val adapter = MoreSheetAdapter()
                    recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    recyclerView.adapter = adapter
                    
                    // The collected flag arrives asynchronously, so the menu may first draw with
                    // the old state and is redrawn when the callback runs.
                    RingtoneMenuHelper.queryIsCollected(requireContext() as AdBaseActivity<*, *>, bean.id.orEmpty()) { isCollected ->
                        adapter.setCollected(isCollected)
                        adapter.notifyDataSetChanged()
                    }
                    
                    adapter.setList(RingtoneMenuHelper.buildDefaultMenu())
                    // The current collected state is read from the adapter at click time, so the
                    // handler sees the value the async query set.
                    adapter.setOnItemClickListener { _, _, pos ->
                        val item = adapter.data[pos]
                        RingtoneMenuHelper.handleMoreSheetClick(
                            requireActivity() as AdBaseActivity<*, *>,
                            item,
                            bean,
                            isCollected = adapter.isCollected()
                        )
                        // Reload the list shortly after the menu action has run
                        recyclerView.rootView.postDelayed({
                            mViewModel.refresh()
                        }, 500)
                        bottomSheetDialog.dismiss()
                    }
                }

                dialogBinding.ivClose.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

                bottomSheetDialog.setContentView(dialogBinding.root)

                // Clears the background of the bottom sheet container so only the inflated dialog
                // layout's own background shows.
                bottomSheetDialog.window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)
                    ?.setBackgroundColor(Color.TRANSPARENT)

                bottomSheetDialog.show()
            }
            val header =
                LayoutInflater.from(requireContext()).inflate(R.layout.head_recently_layout, null)
            // The header sits above the favorite rows; it is not part of favoriteRingAdapter.data.
            favoriteRingAdapter.addHeaderView(header)
            rv.adapter = favoriteRingAdapter
            // Hosts the playback bottom bar in fragmentContainer; replace leaves a single
            // BottomBarFragment there.
            childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, BottomBarFragment()).commit()
            bellAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.data[position] as RingBillBean
                // The CREATE entry acts as an add button and starts the creation flow; any other
                // type opens that sheet, with null fields passed as empty strings.
                if (bean.type == RingBillTypeEnum.CREATE) {
                    createSongSheet()
                    return@setOnItemClickListener
                } else {
                    SongSheetActivity.startActivity(
                        context = requireContext(),
                        id = bean.id.orEmpty(),
                        name = bean.sheet_name.orEmpty(),
                        url = bean.cover_img.orEmpty(),
                        desc = bean.desc.orEmpty(),
                    )
                }
            }
            favoriteRingAdapter.setOnItemClickListener { adapter, view, position ->
                playRingtone(favoriteRingAdapter.data.getOrNull(position) as RingtoneBean, position)
            }
            // Nothing happens when the list is empty; otherwise playback starts at the first
            // favorite.
            playFirst.setOnClickListener {
                if (favoriteRingAdapter.data.size > 0) {
                    playRingtone(favoriteRingAdapter.data[0], 0)
                }
            }
        }
    }

    override fun lazyLoadData() {
        // Fills flContainer with a feed ad through adStartFeed.
        adStartFeed(mDataBinding.flContainer)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    /**
     * Every favorite becomes one MusicItem in adapter order, so position is also the index of the
     * tapped item in the playlist; tapping the third row (position 2) starts at the third
     * MusicItem.
     */
    private fun playRingtone(ringtoneBean: RingtoneBean, position: Int) {
        val builder = Playlist.Builder()
        for (ringtone in favoriteRingAdapter.data) {
            // Duration and play count are strings; values that are not whole numbers, such as
            // "3.5" or "", become 0.
            val item = MusicItem.Builder()
                .setMusicId(ringtone.id)
                .setTitle(ringtone.musicName)
                .setArtist(ringtone.singer)
                .setAlbum(ringtone.desc)
                .setDuration(ringtone.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .setPlayCount(ringtone.playCount.toIntOrNull() ?: 0)
                .setUri(ringtone.url)
                .setIconUri(ringtone.iconUrl)
                .build()
            builder.append(item)
        }
        val playlist = builder.build()
        // The true flag is passed with the start index, and the ringtone id also goes to
        // PlayMusicActivity as the "ID" extra.
        playerViewModel.setPlaylist(playlist, position, true)
        val intent = Intent(
            requireContext(),
            PlayMusicActivity::class.java
        )
        intent.putExtra(
            "ID",
            ringtoneBean.id
        )
        startActivity(intent)
    }

    /**
     * Does nothing unless the fragment is resumed. A logged-in user gets the create dialog, whose
     * result is handed to createRingBill; anyone else is sent to LoginActivity instead.
     */
    fun createSongSheet() {
        if (isResumed) {
            if (UserManager.isLoggedIn()) {
                PrivacyDialogHelper.showCreateSongSheetDialog(requireActivity() as AdBaseActivity<*, *>) {
                    mViewModel.createRingBill(it)
                }
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }

    /**
     * Reloads both the song sheets and the favorite list on every resume, so data changed while
     * another screen was open shows up on return.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.loadRingBills()
        mViewModel.refresh()
    }

}
