/*
 * Binds each menu entry's icon and title; one collected flag, set from outside, changes only the
 * favourite entry's label to 已收藏 and marks its icon selected.
 */
package com.obsadex.ringelves.ui.play.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.xnxzm.xreeringtone.R

/**
 * The entries of the "more" menu; the favourite entry shows whether the ringtone is collected.
 */
class MoreSheetAdapter : BaseQuickAdapter<MoreSheetBean, BaseViewHolder>(R.layout.item_more_sheet) {

    private var collected = false

    /**
     * Does not redraw; the caller must notify the adapter afterwards, as RingtonePlayback.showMenu
     * does.
     */
    fun setCollected(collected: Boolean) {
        this.collected = collected
    }

    fun isCollected(): Boolean = collected

    override fun convert(holder: BaseViewHolder, item: MoreSheetBean) {
        val favorite = item.type == MoreSheetType.FAVORITE
        holder.setImageResource(R.id.iv_icon, item.iconRes)
        holder.setText(R.id.tv_name, if (favorite && collected) "已收藏" else item.title)
        // Every other icon is set unselected, so a recycled view never keeps the favourite's
        // state.
        holder.getView<android.view.View>(R.id.iv_icon).isSelected = favorite && collected
    }
}
