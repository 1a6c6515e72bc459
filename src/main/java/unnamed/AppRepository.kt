/*
 * Wraps four ApiService calls in ApiClient.request. Each converts the caller's map to request
 * parameters and returns a ResultState, without throwing except on cancellation.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.obsadex.ringelves.repository.bean.RinkingListBean
import com.obsadex.ringelves.repository.bean.SingersBean

class AppRepository {
    suspend fun getHotSingerList(map: Map<String, Any?>): ResultState<SingersBean> =
        ApiClient.request { getSingers(map.toParams()) }

    /**
     * The only call here that uses toNullableParams, which matches getHomeRingsRank's Any? map.
     */
    suspend fun getTopRingRankList(map: Map<String, Any?>): ResultState<MutableList<RinkingListBean>> =
        ApiClient.request { getHomeRingsRank(map.toNullableParams()) }

    suspend fun getColorRingRankList(map: Map<String, Any?>): ResultState<ColorRingListBean> =
        ApiClient.request { getRingsRank(map.toParams()) }

    suspend fun getSingerRingList(map: Map<String, Any?>): ResultState<RingGetRingListBean> =
        ApiClient.request { ringListRequest(map.toParams()) }
}
