package unnamed

import com.obsadex.ringelves.App
import com.obsadex.ringelves.db.RingHistoryDatabase

/**
 * How many ringtones are in the play history.
 */
object RecentRingCounter {
    /**
     * Counted through the database on every call; nothing is kept here.
     */
    fun getCount(): Int = RingHistoryDatabase.get(App.instance).count()
}
