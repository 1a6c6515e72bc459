/*
 * Shows one singer's ringtones in a paged list, with pull-to-refresh and load-more, tap-to-play,
 * and a per-row bottom sheet of actions. The companion starter puts the singer id, name and image
 * URL into the intent, and initView reads them back, passes the id to the view model and asks for
 * the first page. The view model's two LiveData streams either replace or extend the adapter's
 * rows, then stop whichever refresh animation is running. A tap turns every loaded row into a
 * player queue, hands it to the shared PlayerViewModel and opens PlayMusicActivity.
 */
package com.obsadex.ringelves.ui.ranking

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityHotSingerListBinding
import com.obsadex.ringelves.databinding.CommonEmptyLayoutBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.play.fragment.BottomBarFragment
import com.obsadex.ringelves.ui.ranking.viewmodel.HotSingerListViewModel
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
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

class HotSingerListActivity : BusinessBaseActivity<HotSingerListViewModel, ActivityHotSingerListBinding>(), OnLoadMoreListener, OnRefreshListener {


    /**
     * Scoped to this activity by ViewModelProvider(this), so the instance bound in initView is the
     * same one that playSongs fills with a playlist.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }


    /**
     * Assigned only in initView, so any observer emission that reaches it before initView has run
     * would throw.
     */
    private lateinit var mAdapter: XreeRingListAdapter
    /**
     * Stays null until the user first pulls or scrolls for more, so the finish calls in the
     * observers do nothing after the initial load started from initView.
     */
    private var refreshLayout:RefreshLayout?=null
    /**
     * Builds the queue from every row currently in the adapter, not just the tapped one, so
     * position must be the row's index in mAdapter.data for playback to start on the right item.
     * Missing text fields become "" and unparsable duration or listen counts become 0.
     */
    private fun playSongs(id: String?, position: Int) {

        val playlistBuilder = Playlist.Builder()
        mAdapter.data.forEach {
            val musicItem: MusicItem = MusicItem.Builder()
                .setMusicId(it.id ?: "")
                .setTitle(it.title ?: "")
                .setArtist(it.singer ?: "")
                .setAlbum(it.aword ?: "")
                .setDuration(
                    it.duration?.toIntOrNull() ?: 0
                )
                .autoDuration()
                .setPlayCount(
                    it.listencount?.toIntOrNull() ?: 0
                )
                .setUri( it.audiourl ?: "")
                .setIconUri( it.imgurl ?: "")

                .build()

            playlistBuilder.append(musicItem)
        }
        val playlist = playlistBuilder.build()

        playerViewModel.setPlaylist(
            playlist,
            position,
            true
        )

        // The player screen gets the tapped row's id, or "" when it has none, alongside the queue
        // already set above.
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", id ?: "")
        startActivity(intent)
    }


    override fun initDataObserver() {
        // 列表数据
        mViewModel.listLiveData.observe(this) {
            // A null or empty page still goes to setListData before the shared empty layout is
            // attached as the adapter's empty view.
            if (it.isNullOrEmpty()) {
                val emptyView = CommonEmptyLayoutBinding.inflate(LayoutInflater.from(requireContext()))
                mAdapter.setListData(it)
                mAdapter.showEmptyView(emptyView.root)
            } else {
                mAdapter.removeEmptyView()

                mAdapter.setListData(it)
            }
            // Runs on every list emission, whether it came from a pull or from the first load.
            refreshLayout?.finishRefresh()
        }
        // 加载更多数据
        mViewModel.getLoadMoreLiveData().observe(this) {
            // Load-more pages go through setListData with true, unlike the replacing call above,
            // then end the load-more indicator.
            mAdapter.setListData(it, true)
            refreshLayout?.finishLoadMore()
        }
    }


    override fun initView() {

        PlayerBinder.bind(requireContext(),playerViewModel)
       val titleBar=  mDataBinding.includeTitleBar
        titleBar.ivBack.setOnClickListener {
            onBackPressed()
        }
        // A missing singer name leaves the title as null text, and a missing id below makes
        // singerId 0.
        titleBar.tvTitle.text=intent.getStringExtra("TYPE_NAME")
        mViewModel.singerId = intent.getIntExtra("TYPE_ID",0)

        // When TYPE_URL is absent or fails to load, the default singer drawable stays in place.
        Glide.with(mDataBinding.ivSingerImage)
            .load(intent?.getStringExtra("TYPE_URL"))
            .placeholder(R.drawable.ic_default_singer)
            .into(mDataBinding.ivSingerImage)
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)


        mAdapter =XreeRingListAdapter(requireActivity())

        mAdapter.bindRecyclerView(mDataBinding.recyclerView)

        mAdapter.setOnItemClick { item, position ->
            playSongs(item.id,position)
        }
        // The child click handler below matches on this same id, so the two must stay in step.
        mAdapter.addChildClickId(com.cssq.ad.R.id.iv_more)
        mAdapter.setOnChildClick{ viewId, item ,position->
            when(viewId){
                com.cssq.ad.R.id.iv_more->{
                    showMoreSheet(item)

                }
            }
        }

        // Colour 0 is fully transparent, so this divider only adds 24dp of empty space between
        // rows.
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(0)
                .size(DimenUtils.dpToPx(24))
                .build()
        )


        // 全部播放
        mDataBinding.tvPlayAll.clickDelay {
            // Play all starts the queue at index 0 and passes the first row's id; with no rows
            // loaded it does nothing.
            if (mAdapter.data.size > 0) {
               val id =(mAdapter.data.get(0)).id
                playSongs(id,0)
            }
        }
        // First page request; no RefreshLayout has been stored yet at this point.
        mViewModel.refresh()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, BottomBarFragment()).commit()



    }

    /**
     * 显示更多弹窗
     */
    private fun showMoreSheet(item: RingGetRingInfoDataBean) {
        val sheetDialog = MyBottomSheetDialog(requireContext())
        val binding = MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val rv: RecyclerView = binding.recyclerView

        val adapter = MoreSheetAdapter()
        rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv.adapter = adapter

        // The callback sets the collected flag and redraws all menu rows. The click handler reads
        // the flag again through isCollected(), so it sees whatever the query has returned by
        // then.
        RingtoneMenuHelper.queryIsCollected(requireContext() as AdBaseActivity<*, *>, item.id ?: "") { isCollect ->
            adapter.setCollected(isCollect)
            adapter.notifyDataSetChanged()
        }

        adapter.setList(RingtoneMenuHelper.buildDefaultMenu())
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            val menuItem = quickAdapter.data[position] as MoreSheetBean
            // Copies the row into a RingtoneBean for the menu helper. Null text fields become "",
            // the boolean is passed as false, and the original bean rides along as the last
            // argument.
            val beanTemp =RingtoneBean(
                item.id ?: "",
                item.audiourl?: "",
                item.imgurl?: "",
                item.title?: "",
                item.singer?: "",
                item.duration?: "",
                item.listencount?:"",
                item.aword?: "",
                false,
                item
            )
            RingtoneMenuHelper.handleMoreSheetClick(requireActivity() as AdBaseActivity<*, *>,  menuItem,beanTemp, isCollected = adapter.isCollected())
            // The sheet closes after every menu choice, whichever action was taken.
            sheetDialog.dismiss()
        }



        binding.ivClose.setOnClickListener { sheetDialog.dismiss() }
        sheetDialog.setContentView(binding.root)


        // 弹窗背景透明
        sheetDialog.window
            ?.findViewById<android.view.View?>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(
                Color.TRANSPARENT)

        sheetDialog.show()

    }

    override fun statusBarView(): View? = mDataBinding.includeTitleBar.vStatusBar


    override fun getLayoutId(): Int = R.layout.activity_hot_singer_list

    override fun loadData() {
        super.loadData()

    }

    /**
     * Stores the layout so the load-more observer can finish its animation once the next page
     * arrives.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
       this.refreshLayout=refreshLayout
       mViewModel.loadNextPage()
    }

    /**
     * A pull asks the view model for a fresh first page. The list observer later ends this
     * layout's refresh animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout=refreshLayout
        mViewModel.refresh()
    }

    override fun statusBarIsDark(): Boolean {
        return false
    }

    companion object {
        /**
         * Writes the three extras that initView reads, so their keys must match the getStringExtra
         * and getIntExtra calls there.
         */
        fun startActivity(context: Context, id: Int,name: String,url: String) {
            val intent = Intent(context, HotSingerListActivity::class.java)
            intent.putExtra("TYPE_ID", id)
            intent.putExtra("TYPE_NAME",name)
            intent.putExtra("TYPE_URL",url)
            context.startActivity(intent)
        }
    }
}
