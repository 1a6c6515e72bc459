/*
 * Binds each theme's name to its row and sets the selected state on one row only.
 */
package com.obsadex.ringelves.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.ThemeSelectBeanItem
import com.xnxzm.xreeringtone.R

/**
 * The themes to choose on the theme page; the chosen one is marked.
 */
class ThemeItemAdapter : BaseQuickAdapter<ThemeSelectBeanItem, BaseViewHolder>(R.layout.item_theme) {
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Every row is redrawn so that the previously marked row loses its mark.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ThemeSelectBeanItem) {
        holder.setText(R.id.tv_name, item.name)
        // The header count is subtracted so the comparison works on data indices: with one header,
        // the first theme sits at adapter position 1 and matches selectedPosition 0.
        holder.itemView.isSelected = holder.bindingAdapterPosition - headerLayoutCount == selectedPosition
    }
}
