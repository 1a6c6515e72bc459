/*
 * Ring listing calls: ranking, categories, lists by id, banners, home ranks, center info and ring
 * bills. Each method hands one service call to ApiClient.request and returns its ResultState.
 * Every method first drops map entries whose value is null; toParams and toNullableParams differ
 * only in the declared value type of the map sent.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.obsadex.ringelves.repository.bean.FreeBannerBean
import com.obsadex.ringelves.repository.bean.RingCatetoryBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.obsadex.ringelves.repository.bean.RinkingListBean
import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.obsadex.ringelves.repository.bean.SongListBean
import com.obsadex.ringelves.repository.bean.ThemeFreeBannerBean

class RingRepository {
    suspend fun getRankingList(map: Map<String, Any?>): ResultState<ColorRingListBean> =
        ApiClient.request { getRingsRankPaged(map.toParams()) }

    suspend fun getShowRingsCategory(map: Map<String, Any?>): ResultState<List<RingCatetoryBean>> =
        ApiClient.request { unnamed.getShowRingsCategory(map.toParams()) }

    suspend fun getRingsListById(map: Map<String, Any?>): ResultState<RingGetRingListBean> =
        ApiClient.request { getShowRingsListById(map.toParams()) }

    suspend fun getThemeBanner(map: Map<String, Any?>): ResultState<ThemeFreeBannerBean> =
        ApiClient.request { themeBannerRequest(map.toParams()) }

    suspend fun getBanner(map: Map<String, Any?>): ResultState<FreeBannerBean> =
        ApiClient.request { unnamed.getBanner(map.toNullableParams()) }

    suspend fun getFreeHomeRingsRank(map: Map<String, Any?>): ResultState<SongListBean> =
        ApiClient.request { ringFreeRingListRequest(map.toParams()) }

    suspend fun getHomeRingsRank(map: Map<String, Any?>): ResultState<MutableList<RinkingListBean>> =
        ApiClient.request { unnamed.getHomeRingsRank(map.toNullableParams()) }

    /**
     * Same service call and parameter handling as MineRepository.getCenterInfo.
     */
    suspend fun getCenterInfo(map: Map<String, Any?>): ResultState<CenterInfoBean> =
        ApiClient.request { doCenterCenterInfo(map.toNullableParams()) }

    suspend fun getRingBill(map: Map<String, Any?>): ResultState<MutableList<ServiceRingBillBean>> =
        ApiClient.request { getRingBell(map.toNullableParams()) }
}
