/*
 * Shows a numbered ringtone ranking in which each row carries a rank, a name, a description or
 * singer, an optional icon and an optional feed ad slot. convert picks the row style from
 * VipTypeChecker switches. Span title style draws name and singer as one styled text; otherwise
 * showFeedAd swaps the icon for an ad slot handled by updateFeedAd; otherwise the icon is loaded
 * with Glide. The more button reports the item and its current layout position to the
 * constructor's moreListener. Ad slots need the adapter's context to be an AdBaseActivity, or the
 * cast throws.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.obsadex.ringelves.databinding.ItemRankingMusicBinding
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.xnxzm.xreeringtone.R
import unnamed.SpanBuilder
import unnamed.VipTypeChecker
import unnamed.buildSpan
import unnamed.gone
import unnamed.visible

class RankingMusicAdapter(private val showFeedAd: Boolean = false,

    private val moreListener: (ringtoneBean: RingtoneBean, position: Int) -> Unit) :

    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemRankingMusicBinding>>(

        R.layout.item_ranking_music) {

    private fun onMoreClick(item: RingtoneBean, holder: BaseDataBindingHolder<ItemRankingMusicBinding>, v: View?) {

        // layoutPosition is read at click time, so it reflects changes made after binding.
        moreListener.invoke(item, holder.layoutPosition)

    }

    private fun updateFeedAd(dataBinding: ItemRankingMusicBinding, holder: BaseDataBindingHolder<ItemRankingMusicBinding>) {

        when {

            // 条目小于3，只在最后一条加载广告

            data.size < 3 -> {

                if (ProjectConfig.removeAdFeed) {

                    dataBinding.flAd.gone()

                } else if (holder.layoutPosition == data.size -1) {

                    // With two items only position 1 reaches here; position 0 keeps the layout's
                    // own flAd visibility because no branch touches it.
                    dataBinding.flAd.visible()

                    (context as AdBaseActivity<*, *>).adStartFeed(dataBinding.flAd)

                }

            }

            ProjectConfig.removeAdFeed -> {

                dataBinding.flAd.gone()

            }

            // With three or more items the ad goes on positions 2, 5, 8 and so on; old views in
            // flAd are removed before a new ad is started.
            holder.layoutPosition % 3 == 2 -> {

                dataBinding.flAd.removeAllViews()

                dataBinding.flAd.visible()

                (context as AdBaseActivity<*, *>).adStartFeed(dataBinding.flAd)

            }

            else -> {

                dataBinding.flAd.gone()

            }

        }

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never moves a
     * holder to another position and the per-position ad and colour choices stay with their rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemRankingMusicBinding>, item: RingtoneBean) {
        holder.dataBinding?.apply {
            ivMore.setOnClickListener { onMoreClick(item, holder, it) }
            if (!VipTypeChecker.useSingerStyle()) {
                // Ranks 1 to 3 each get their own index colour and all later ranks share one;
                // singer style skips this.
                when (holder.layoutPosition) {
                    0-> {
                        tvIndex.setTextColor(Color.parseColor("#FFE35A5A"))
                    }
                    1-> {
                        tvIndex.setTextColor(Color.parseColor("#FF7960C7"))
                    }
                    2-> {
                        tvIndex.setTextColor(Color.parseColor("#FFCB9A4B"))
                    }
                    else-> {
                        tvIndex.setTextColor(Color.parseColor("#FF9C9C9C"))
                    }
                }
            }
            tvIndex.text = "${holder.layoutPosition + 1}"
            tvMusicName.text = item.musicName
            tvMusicDesc.text = if (VipTypeChecker.useSingerStyle()) item.singer else item.desc
            if (VipTypeChecker.useSpanTitleStyle()) {
                // Span title style overrides the rank colours set above, and this branch skips
                // both the icon load and the feed ad.
                tvIndex.setTextColor(Color.parseColor("#000000"))
                tvMusicName.text = buildSpan {
                    SpanBuilder.appendSpan(
                        this,
                        "${item.musicName}",
                        style = {
                            setTextColor(Color.parseColor("#000000"))
                            fontStyle("bold")
                        })
                    // The separator starts with a full-width space before the dash and singer.
                    SpanBuilder.appendSpan(this,"　-${item.singer}", style = {
                        setTextColor(Color.parseColor("#999999"))
                        fontStyle("normal")
                    })
                }.build()
            } else if (showFeedAd) {

                // 信息流广告，隐藏掉内容区

                imageView.visibility = View.GONE

                updateFeedAd(this, holder)

            } else {

                Glide.with(imageView)
                    .load(item.iconUrl)
                    .centerCrop()
                    .error(R.drawable.icon_app_logo)
                    .into(imageView)
                imageView.visibility = View.VISIBLE
            }
            // Singer style hides the icon after every branch, even after Glide has just loaded it.
            if (VipTypeChecker.useSingerStyle()) {
                imageView.gone()
            }
        }
    }

}
