/*
 * Center info, ring bills and usual rings, each one service call handed to ApiClient.request with
 * null-valued entries removed.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.obsadex.ringelves.repository.bean.UsuallyListBean

class MineRepository {
    suspend fun getCenterInfo(map: Map<String, Any?>): ResultState<CenterInfoBean> =
        ApiClient.request { doCenterCenterInfo(map.toNullableParams()) }

    suspend fun getRingBills(map: Map<String, Any?>): ResultState<MutableList<ServiceRingBillBean>> =
        ApiClient.request { getRingBell(map.toNullableParams()) }

    /**
     * Only this call sends toParams' map directly; the others copy the same filtered entries into
     * a nullable-typed HashMap.
     */
    suspend fun getUsuallyRings(map: Map<String, Any?>): ResultState<UsuallyListBean> =
        ApiClient.request { usuallyRequest(map.toParams()) }
}
