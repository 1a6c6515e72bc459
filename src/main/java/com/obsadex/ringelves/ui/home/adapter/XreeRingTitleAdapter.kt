/*
 * Shows each ringtone category as a horizontal tab title and styles the row whose position equals
 * the stored selected index as the chosen one, in bold at 18sp; every other row uses the default
 * typeface at 15sp.
 */
package com.obsadex.ringelves.ui.home.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.xnxzm.xreeringtone.R

/** The free home's horizontal category titles; the chosen one is bold and larger. */
class XreeRingTitleAdapter : BaseQuickAdapter<RingGetRingCategoryColBean, BaseViewHolder>(R.layout.item_free_hot_tab) {
    private var selectedPosition = 0

    /**
     * Only stores the index. Rows pick up the new selection when they are bound again, so the
     * caller must refresh the adapter after calling this.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: RingGetRingCategoryColBean) {
        val title = holder.getView<TextView>(R.id.tv_name)
        // The position comes from looking up the item in the adapter's data, not from the holder.
        val selected = getItemPosition(item) == selectedPosition
        title.text = item.name
        title.isSelected = selected
        title.textSize = if (selected) 18f else 15f
        title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
