// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), which no
// registry serves: a divider to the right of each item.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context

class VerticalDividerItemDecoration private constructor(builder: Builder) : FlexibleDividerDecoration(builder, horizontal = false) {
    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = VerticalDividerItemDecoration(this)
    }
}
