package com.obsadex.ringelves.ui.home.viewmodel

/**
 * The entries of a ringtone's "more" menu.
 */
enum class MoreSheetType {
    /**
     * Each entry is paired with an icon and a title by MoreSheetBean.
     */
    UPLOAD, FAVORITE, CRBT, CALLSHOW, NOTIFICATION, ALARM, RINGBILL, RING, SHARE, DETAIL, DELETE
}
