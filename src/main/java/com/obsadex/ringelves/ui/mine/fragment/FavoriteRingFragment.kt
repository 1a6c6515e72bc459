/*
 * Hosts the collected-ringtone list. Each onResume asks FavoriteActivityViewModel to load
 * favourites, and its ringtoneList, observed with the view lifecycle, replaces the adapter's rows.
 * A row click passes the full list and the position to RingtonePlayback.play, using the player
 * view model bound in initView.
 */
package com.obsadex.ringelves.ui.mine.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.obsadex.ringelves.databinding.FragmentFavoriteRingBinding
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.FavoriteActivityViewModel
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * 我的收藏's 铃声 page: the collected ringtones, reloaded whenever the page shows; a row plays the
 * list from there, its "more" button opens the ringtone menu.
 */
class FavoriteRingFragment : BaseLazyFragment<FavoriteActivityViewModel, FragmentFavoriteRingBinding>() {

    /**
     * ViewModelProvider(this) scopes it to this fragment, not to the host activity.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    /**
     * The cast assumes the host is an AdBaseActivity; any other host throws ClassCastException
     * when the more button is tapped.
     */
    val adapter = FavoriteRingAdapter { bean, _ -> RingtonePlayback.showMenu(requireActivity() as AdBaseActivity<*, *>, bean) }

    override fun getLayoutId(): Int = R.layout.fragment_favorite_ring

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_empty_layout)
        adapter.setOnItemClickListener { _, _, position ->
            RingtonePlayback.play(requireActivity(), playerViewModel, adapter.data, position)
        }
    }

    override fun initDataObserver() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment itself lives on.
        mViewModel.ringtoneList.observe(viewLifecycleOwner) { adapter.setList(it) }
    }

    /**
     * Left empty because loading happens in onResume.
     */
    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadFavorites()
    }
}
