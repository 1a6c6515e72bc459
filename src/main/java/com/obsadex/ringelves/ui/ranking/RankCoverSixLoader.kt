/*
 * Loads the given string into ivCover8, the cover that XreeRankActivity pairs with rank id 8,
 * cropped to fill the view.
 */
package com.obsadex.ringelves.ui.ranking

import com.obsadex.ringelves.databinding.ActivityRankXreeBinding
import com.bumptech.glide.Glide
import com.xnxzm.xreeringtone.R

/**
 * 第6个排行榜封面
 * */
internal class RankCoverSixLoader(private val binding: ActivityRankXreeBinding):(String)->Unit{
    /**
     * The app logo shows while the image loads and stays if loading fails.
     */
    override fun invoke(str: String) {
        Glide.with(binding.ivCover8)
            .load(str)
            .centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(binding.ivCover8)
    }
}
