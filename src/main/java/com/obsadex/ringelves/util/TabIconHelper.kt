package com.obsadex.ringelves.util

import android.view.View

/** The icon under a custom home tab's title: shown on the selected tab only. */
object TabIconHelper {
    fun update(icon: View, selected: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the tab title does not shift when
        // the selection changes.
        icon.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
