/*
 * Shows one ranking list of ringtones, chosen by a type id and title passed in the launching
 * Intent, with pull-to-refresh, paging, playback and a per-item action sheet. The view model loads
 * pages, and two LiveData observers put them into the adapter: the first replaces the list and the
 * second appends to it. Tapping a row or "play all" turns the adapter's current rows into a player
 * playlist and opens the play screen. The refresh layout handed to the refresh callbacks is kept
 * so that the observers can stop its animation once data arrives.
 */
package com.obsadex.ringelves.ui.ranking

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityFreeRingtonesRankListBinding
import com.obsadex.ringelves.databinding.CommonEmptyLayoutBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.play.fragment.BottomBarFragment
import com.obsadex.ringelves.ui.ranking.adapter.FreeRingtonesRankListAdapter
import com.obsadex.ringelves.ui.ranking.viewmodel.FreeRingtonesRankListViewModel
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.DimenUtils
import unnamed.PlayerBinder

class FreeRingtonesRankListActivity : BusinessBaseActivity<FreeRingtonesRankListViewModel,ActivityFreeRingtonesRankListBinding>(), OnRefreshListener,
    OnLoadMoreListener
{

    companion object{
        /**
         * The extra keys used here must match the ones read in initView, or the screen gets a
         * default type id of 0 and no title.
         */
        fun startActivity(context: Context,typeId: Int,name: String){
            val intent = Intent(context, FreeRingtonesRankListActivity::class.java)
            intent.putExtra("TYPE_ID",typeId)
            intent.putExtra("TYPE_NAME",name)
            context.startActivity(intent)

        }
    }
    private lateinit var adapter: FreeRingtonesRankListAdapter
    // Stays null until the user first pulls to refresh or load more, so the first load started
    // from initView has no animation to finish.
    private var refreshLayout: RefreshLayout? = null

    // Created lazily the first time it is used, which is the PlayerBinder.bind call in initView.
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    // Builds the playlist from every row in the adapter, in order, so position is an index into
    // that same list: tapping the third row passes 2 and playback starts at that entry. Null text
    // fields fall back to defaults.
    private fun playRingtonesFrom(startId: String?, position: Int) {
        val builder = Playlist.Builder()
        for (item in adapter.data) {
            builder.append(
                MusicItem.Builder()
                    .setMusicId(item.id ?: "")
                    .setTitle(item.title ?: "")
                    .setArtist(item.singer ?: "")
                    .setAlbum(item.aword ?: "")
                    .setDuration(item.duration?.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(item.listencount?.toIntOrNull() ?: 0)
                    .setUri(item.audiourl ?: "")
                    .setIconUri(item.imgurl ?: "")
                    .build()
            )
        }
        playerViewModel.setPlaylist(
            builder.build(), position, true
        )
        //打开播放音乐页
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // An id of null is sent as an empty extra rather than left out.
        intent.putExtra("ID", startId ?: "")
        startActivity(intent)
    }

    override fun getLayoutId() = com.xnxzm.xreeringtone.R.layout.activity_free_ringtones_rank_list

    override fun initView() {
        // Connects the player view model before any list click can call setPlaylist on it.
        PlayerBinder.bind(requireContext(),playerViewModel)
        mDataBinding.run {
            includeTitle.run {
                ivBack.setOnClickListener {
                    onBackPressed()
                }
                tvMore.text =""
            }
            tvTitle.text = intent.getStringExtra("TYPE_NAME")
            // The rank type has to be set before the refresh call below, so that the first page is
            // requested for the right type.
            mViewModel.rankType = intent.getIntExtra("TYPE_ID", 0)
            smartRefreshView.run {
                setEnableLoadMore(true)
                setOnRefreshListener(this@FreeRingtonesRankListActivity)
                setOnLoadMoreListener(this@FreeRingtonesRankListActivity)
            }
            adapter=FreeRingtonesRankListAdapter(requireActivity())
            adapter.bindRecyclerView(recyclerView)
            adapter.run {
                // The click position matches the playlist index because playRingtonesFrom builds
                // the playlist from adapter.data in the same order.
                setOnItemClick { data, position ->
                    playRingtonesFrom(data.id,position)
                }
                addChildClickId(com.cssq.ad.R.id.iv_more)
                // Only the more icon is registered as a clickable child, so other view ids do
                // nothing here.
                setOnChildClick { viewId, item, _ ->
                    if (viewId == com.cssq.ad.R.id.iv_more) {
                        val dialog = MyBottomSheetDialog(requireContext())
                        val dialogBinding = MoreBottomSheetDialogBinding.inflate(
                            LayoutInflater.from(requireContext())
                        )

                        val moreGrid = dialogBinding.recyclerView
                        val moreAdapter = MoreSheetAdapter()
                        moreGrid.layoutManager = LinearLayoutManager(
                            requireContext(), LinearLayoutManager.VERTICAL, false
                        )
                        moreGrid.adapter = moreAdapter

                        // The cast throws ClassCastException unless the host context is an
                        // AdBaseActivity.
                        val act = requireContext() as AdBaseActivity<*, *>
                        // The favourite state comes back through a callback, so the menu set just
                        // below may first show as not collected until this redraw runs.
                        RingtoneMenuHelper.queryIsCollected(
                            act, item.id ?: ""
                        ) { starred ->
                            moreAdapter.setCollected(starred)
                            moreAdapter.notifyDataSetChanged()
                        }
                        moreAdapter.setList(RingtoneMenuHelper.buildDefaultMenu())
                        // Copies the clicked row into a RingtoneBean, passes false for the flag
                        // and keeps the source item, then hands it to the helper. The dialog
                        // closes after the action is dispatched.
                        moreAdapter.setOnItemClickListener { adapter, _, index ->
                            val bean = adapter.data[index] as MoreSheetBean
                            val currentBean = RingtoneBean(
                                item.id ?: "",
                                item.audiourl ?: "",
                                item.imgurl ?: "",
                                item.title ?: "",
                                item.singer ?: "",
                                item.duration ?: "",
                                item.listencount ?: "",
                                item.aword ?: "",
                                false,
                                item
                            )
                            RingtoneMenuHelper.handleMoreSheetClick(
                                activity = requireActivity() as AdBaseActivity<*, *>,
                                moreSheetBean = bean,
                                ringtoneBean = currentBean,
                                isCollected = moreAdapter.isCollected()
                            )
                            dialog.dismiss()
                        }
                        dialogBinding.ivClose.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.setContentView(dialogBinding.getRoot())
                        // Clears the background of the bottom sheet's container so that only the
                        // inflated layout's own background shows.
                        dialog.window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(
                            Color.TRANSPARENT)

                        dialog.show()
                    }
                }
            }
            // Adds a 24 dp divider, drawn with colour 0, between the rows.
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .color(0)
                    .size(DimenUtils.dpToPx(24))
                    .build()
            )
            tvPlayAll.clickDelay {
                // When the list is empty nothing is played; otherwise playback starts from the
                // first row at index 0.
                if(adapter.data.size>0){
                    val startId = adapter.data[0].id
                    playRingtonesFrom(startId, 0)
                }
                
            }
        }
        //刷新列表
        mViewModel.refresh()
        // Using replace keeps a single bottom bar fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(com.xnxzm.xreeringtone.R.id.fragmentContainer, BottomBarFragment())
            .commit()

    }

    override fun loadData() {
        super.loadData()
    }

    override fun initDataObserver() {
        mViewModel.run {
            // A null or empty result shows the empty view; any other result replaces the adapter's
            // rows with the new list. In both cases the pull-to-refresh animation is finished, if
            // one is running.
            listLiveData.observe(this@FreeRingtonesRankListActivity) { ringtonesList ->
                val isEmpty = ringtonesList.isNullOrEmpty()
                if (isEmpty) {
                    val binding = CommonEmptyLayoutBinding.inflate(
                        LayoutInflater.from(
                            requireContext(
                            )
                        ))
                    val emptyView = binding.root
                    adapter.showEmptyView(emptyView)
                } else {
                    adapter.removeEmptyView()
                    adapter.setListData(ringtonesList)
                }
                //结束刷新
                refreshLayout?.finishRefresh()
            }
            // Passing true appends the next page to the rows already shown instead of replacing
            // them.
            getLoadMoreLiveData().observe(this@FreeRingtonesRankListActivity) { ringtonesList ->
                //结束加载更多
                adapter.setListData(ringtonesList, true)
                refreshLayout?.finishLoadMore()
            }
        }
    }



    // Keeps the layout that started the gesture so that the listLiveData observer can finish its
    // refresh animation.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    // Keeps the layout so that the load-more observer can end its loading animation once the next
    // page arrives.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun statusBarView()=mDataBinding.includeTitle.vStatusBar
    override fun statusBarIsDark()=false
}
