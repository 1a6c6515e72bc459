package unnamed

/**
 * Flavor switches of the song sheet and local ringtone screens. None is tied to this build's
 * flavor (xray), so each is off.
 */
object AppFlavor {

    /** The local list sits behind a reward video and a feed ad until storage is granted. */
    fun 需要广告(): Boolean = false

    /** The local list tells its LocalityBillActivity host whether it found songs. */
    fun 通知列表状态(): Boolean = false

    /** The local list's play-all view is tvPlayAll. */
    fun 高级判断条件(): Boolean = false

    /** The local list's play-all view is tv_play_all. */
    fun 需要显示播放全部(): Boolean = false

    // The song sheet screen's layouts, menus and rename/delete paths.
    fun isBackInterstitialFlavor(): Boolean = false
    /**
     * Each switch below is a constant false, so any branch a caller guards with one of them never
     * runs in this build. Turning one on enables that layout, menu or rename/delete path only
     * where the caller checks it.
     */
    fun isCompactListFlavor(): Boolean = false
    fun isCoverHeaderFlavor(): Boolean = false
    fun isEditButtonFlavor(): Boolean = false
    fun isFiveColumnGridFlavor(): Boolean = false
    fun isFiveColumnMenuFlavor(): Boolean = false
    fun isGridMenuFlavor(): Boolean = false
    fun isHeaderlessFlavor(): Boolean = false
    fun isLinearMenuFlavor(): Boolean = false
    fun isNameCheckFlavor(): Boolean = false
    fun isPlayAllFlavor(): Boolean = false
    fun isPlayCountFlavor(): Boolean = false
    fun isRenameDialogFlavor(): Boolean = false
    fun isSheetTitleFlavor(): Boolean = false
    fun isSixColumnMenuFlavor(): Boolean = false
    fun isThreeColumnMenuFlavor(): Boolean = false
    fun isTopCoverFlavor(): Boolean = false
    fun isWideMenuFlavor(): Boolean = false
}
