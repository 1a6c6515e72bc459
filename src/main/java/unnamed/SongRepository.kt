/*
 * Home song lists and song lists by id, each one service call run through ApiClient.request with
 * null-valued parameters removed.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean

class SongRepository {
    suspend fun getHome1SongList(map: Map<String, Any?>): ResultState<RingGetRingListBean> =
        ApiClient.request { getRingRecommend(map.toParams()) }

    /**
     * Same service call as RingRepository.getRingsListById, with the same result type.
     */
    suspend fun getHome2SongList(map: Map<String, Any?>): ResultState<RingGetRingListBean> =
        ApiClient.request { getShowRingsListById(map.toParams()) }

    suspend fun getSongListById(map: Map<String, Any?>): ResultState<ColorRingListBean> =
        ApiClient.request { doColorRingGetColorRingSheetList(map.toParams()) }
}
