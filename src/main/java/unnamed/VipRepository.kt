/*
 * Each method passes one service call to ApiClient.request and returns its ResultState; the
 * plan-list and member-info calls send an empty map.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.AlipayBean
import com.obsadex.ringelves.repository.bean.MemberInfo
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.obsadex.ringelves.repository.bean.WechatPayBean

/** Membership: the plans, the user's membership, and pay orders for a plan. */
class VipRepository {
    suspend fun getComboList(): ResultState<MutableList<VipComboModel>> = ApiClient.request { vipList(HashMap()) }

    suspend fun getMemberInfo(): ResultState<MemberInfo> = ApiClient.request { vipInfo(HashMap()) }

    /**
     * The plan's id goes under the key "id"; both pay methods call the service from
     * ApiClient.getService() directly.
     */
    suspend fun payByWechat(comboId: String): ResultState<WechatPayBean> =
        ApiClient.request { ApiClient.getService().payByWechat(mapOf("id" to comboId).toNullableParams()) }

    suspend fun payByAlipay(comboId: String): ResultState<AlipayBean> =
        ApiClient.request { ApiClient.getService().payByAlipay(mapOf("id" to comboId).toNullableParams()) }
}
