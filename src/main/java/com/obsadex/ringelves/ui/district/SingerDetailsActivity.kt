/*
 * Shows one singer's name and picture over an embedded `HomeVpFragment` that pages through the
 * singer's ringtones. Everything comes from the intent that `startActivity` builds from a
 * `Singer`. No view-model data is observed.
 */
package com.obsadex.ringelves.ui.district

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.cssq.base.base.BaseViewModel
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivitySingerDetailsBinding
import com.obsadex.ringelves.repository.bean.Singer
import com.obsadex.ringelves.ui.home.HomeVpFragment
import com.xnxzm.xreeringtone.R

/**
 * One singer: name and picture over the singer's ringtones, page by page.
 */
class SingerDetailsActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivitySingerDetailsBinding>() {

    private lateinit var songsFragment: HomeVpFragment

    override fun getLayoutId(): Int = R.layout.activity_singer_details

    override fun initView() {
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.includeTitleBar.tvTitle.text = intent.getStringExtra("name")
        // The default singer image shows while the picture loads.
        Glide.with(mDataBinding.ivCover).load(intent.getStringExtra("img"))
            .placeholder(R.drawable.ic_default_singer).centerCrop().into(mDataBinding.ivCover)
        // Without an `id` extra this is "0". The number is passed as a string category id, not as
        // a rank.
        songsFragment = HomeVpFragment.newInstance(intent.getIntExtra("id", 0).toString())
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, songsFragment).commit()
        // Plays the fragment's currently loaded list from its first row.
        mDataBinding.tvPlayAll.clickDelay { songsFragment.playAll() }
    }

    override fun initDataObserver() {
    }

    companion object {
        /**
         * Copies the singer's id, name and picture into extras, so the screen does not need the
         * `Singer` object itself.
         */
        fun startActivity(context: Context, singer: Singer) {
            context.startActivity(
                Intent(context, SingerDetailsActivity::class.java)
                    .putExtra("id", singer.id).putExtra("name", singer.name).putExtra("img", singer.img)
            )
        }
    }
}
