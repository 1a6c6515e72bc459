/*
 * Shows one scene's name and picture over a fragment that pages through the scene's ringtones. The
 * name and picture passed in the intent are shown first. When `SceneViewModel` loads the scene
 * from the server, the observer redraws both. The ringtone list belongs to the embedded
 * `HomeVpFragment`, which is also what "play all" calls.
 */
package com.obsadex.ringelves.ui.district

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivitySceneDetailsBinding
import com.obsadex.ringelves.ui.district.viewmodel.SceneViewModel
import com.obsadex.ringelves.ui.home.HomeVpFragment
import com.xnxzm.xreeringtone.R

/**
 * One scene: name and picture (as the server has them) over the scene's ringtones, page by page.
 */
class SceneDetailsActivity : BusinessBaseActivity<SceneViewModel, ActivitySceneDetailsBinding>() {

    private lateinit var songsFragment: HomeVpFragment
    /**
     * Without an `id` extra the scene id is 0; it is used both for the fragment and for the server
     * request.
     */
    private val sceneId get() = intent.getIntExtra("id", 0)

    override fun getLayoutId(): Int = R.layout.activity_scene_details

    override fun initView() {
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        // Filled at once from the intent, so the header is not empty while the request runs.
        showScene(intent.getStringExtra("name"), intent.getStringExtra("pic"))
        // The scene id, as a string, is the fragment's category id; `isRank` stays false.
        songsFragment = HomeVpFragment.newInstance(sceneId.toString())
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, songsFragment).commit()
        // `clickDelay` wraps the click so "play all" starts the fragment's list from its first
        // row.
        mDataBinding.tvPlayAll.clickDelay { songsFragment.playAll() }
    }

    private fun showScene(name: String?, pic: String?) {
        mDataBinding.includeTitleBar.tvTitle.text = name
        // A null or failed picture shows the app logo instead.
        Glide.with(mDataBinding.ivCover).load(pic).centerCrop().error(R.drawable.icon_app_logo).into(mDataBinding.ivCover)
    }

    override fun initDataObserver() {
        // The server's name and picture replace the ones from the intent.
        mViewModel.getScene().observe(this) { showScene(it.scene_name, it.scene_pic) }
    }

    override fun loadData() {
        mViewModel.loadScene(sceneId)
    }

    companion object {
        fun startActivity(context: Context, id: Int, name: String?, pic: String?) {
            context.startActivity(
                Intent(context, SceneDetailsActivity::class.java).putExtra("id", id).putExtra("name", name).putExtra("pic", pic)
            )
        }
    }
}
