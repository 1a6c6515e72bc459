/*
 * Loads the given string into ivCover3, the cover that XreeRankActivity pairs with rank id 3,
 * cropped to fill the view.
 */
package com.obsadex.ringelves.ui.ranking

import com.obsadex.ringelves.databinding.ActivityRankXreeBinding
import com.bumptech.glide.Glide
import com.xnxzm.xreeringtone.R

/**
 * 第2个排行榜封面
 * */
internal class RankCoverTwoLoader(private val binding: ActivityRankXreeBinding):(String)->Unit{
    /**
     * The app logo shows while the image loads and stays if loading fails.
     */
    override fun invoke(str: String) {
        Glide.with(binding.ivCover3)
            .load(str)
            .centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(binding.ivCover3)
    }
}
