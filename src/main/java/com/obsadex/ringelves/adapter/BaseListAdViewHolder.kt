package com.obsadex.ringelves.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a BaseListAdAdapter: an item, a feed ad or the empty view.
 */
class BaseListAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
