// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), which no
// registry serves: a divider below each item.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context

class HorizontalDividerItemDecoration private constructor(builder: Builder) : FlexibleDividerDecoration(builder, horizontal = true) {
    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = HorizontalDividerItemDecoration(this)
    }
}
