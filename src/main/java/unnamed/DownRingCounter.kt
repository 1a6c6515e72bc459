package unnamed

import com.obsadex.ringelves.util.DownLoadManager

/**
 * How many ringtones have been downloaded.
 */
object DownRingCounter {
    /**
     * Counted on each call; this object keeps no count of its own.
     */
    fun getCount(): Int = DownLoadManager.downloaded().size
}
