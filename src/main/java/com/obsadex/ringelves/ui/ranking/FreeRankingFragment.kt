/*
 * Shows a ranked list of free ringtones in a MainAdapter and plays them. initView binds the player
 * view model and sets up the list. lazyLoadData asks the RankingViewModel for the ranking. The
 * observer in initDataObserver copies the answer's rings into songs and hands the whole answer to
 * the adapter. playSong and showMoreSheet are public entry points; playSong plays from songs, so
 * it depends on the observer having filled it first.
 */
package com.obsadex.ringelves.ui.ranking

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.obsadex.ringelves.adapter.MainAdapter
import com.obsadex.ringelves.databinding.FragmentRankingFreeBinding
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.repository.bean.TitleBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * 免费铃声: the free ringtones in the home list (MainAdapter).
 */
class FreeRankingFragment : AdBaseLazyFragment<RankingViewModel, FragmentRankingFreeBinding>() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so each fragment instance gets its
     * own PlayerViewModel instead of sharing the activity's.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private lateinit var mainAdapter: MainAdapter
    private val songs = ArrayList<RingGetRingInfoDataBean>()

    override fun getLayoutId(): Int = R.layout.fragment_ranking_free

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        mainAdapter = MainAdapter(requireActivity(), this)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = mainAdapter
    }

    override fun initDataObserver() {
        mViewModel.getFreeHomeRingsRank().observe(viewLifecycleOwner) {
            songs.clear()
            // songs keeps its own copy of the rows for playback. distinct() drops repeats by the
            // bean's equals and keeps the first of each.
            songs.addAll(it.data.orEmpty().distinct())
            // The first two slots get null, and the title is fixed text with its colour.
            mainAdapter.setHomeData(null, null, TitleBean("免费铃声", "#252525"), it)
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadFreeHomeRingsRank()
    }

    fun playSong(index: Int, item: RingGetRingInfoDataBean) {
        // The queue is every song in songs, converted to RingtoneBean in order, and index picks
        // the one to start from.
        RingtonePlayback.play(requireActivity(), playerViewModel, songs.map { it.toRingtoneBean() }, index)
    }

    fun showMoreSheet(bean: RingtoneBean, position: Int) {
        // The cast requires the host activity to be an AdBaseActivity; any other host throws
        // ClassCastException.
        RingtonePlayback.showMenu(requireActivity() as AdBaseActivity<*, *>, bean)
    }
}
