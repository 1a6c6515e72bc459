/*
 * Shows a vertical list of scenes with pull-to-refresh but no paging. Both loadData and each pull
 * ask SceneViewModel to reload the full list. The observer on that list replaces every adapter
 * item and ends the refresh animation. Tapping an item opens SceneDetailsActivity with that
 * scene's id, name and picture.
 */
package com.obsadex.ringelves.ui.district

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.databinding.FragmentDistrictSceneBinding
import com.obsadex.ringelves.ui.district.viewmodel.SceneViewModel
import com.obsadex.ringelves.ui.find.adapter.SceneAdapter
import com.cssq.base.base.BaseLazyFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xnxzm.xreeringtone.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DimenUtils

class DistrictSceneFragment : BaseLazyFragment<SceneViewModel, FragmentDistrictSceneBinding>(), OnRefreshListener {

    /**
     * Set in initView. The list observer and the click listener both use it, so it must exist
     * before the first list arrives.
     */
    private lateinit var sceneAdapter: SceneAdapter

    companion object {
        fun newInstance() = DistrictSceneFragment()
    }

    override fun initDataObserver() {
        // Every emission replaces the whole list, so the first load and later pulls share this one
        // path.
        mViewModel.getSceneList().observe(this){
            sceneAdapter.setList(it)
            mDataBinding.refreshLayout.finishRefresh()
        }
    }

    override fun initView() {
        mDataBinding.refreshLayout.apply {
            setOnRefreshListener(this@DistrictSceneFragment)
            // Load-more is turned off because only a full reload exists here.
            setEnableLoadMore(false)
        }

        mDataBinding.recyclerView.apply {
            sceneAdapter = SceneAdapter()
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = sceneAdapter
            // Adds a 12dp divider between rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dpToPx(12)).color(0).build()
            )
        }

        sceneAdapter.setOnItemClickListener { adapter, view, position ->
            sceneAdapter.getItem(position).let {
                SceneDetailsActivity.startActivity(
                    requireContext(),
                    it.id,
                    it.scene_name,
                    it.scene_pic
                )
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The first load calls the view model directly, so no refresh animation is shown.
        mViewModel.loadSceneList()
    }

    override fun lazyLoadData() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadSceneList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_district_scene
    }
}
