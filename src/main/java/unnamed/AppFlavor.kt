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
}
