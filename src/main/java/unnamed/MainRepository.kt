/*
 * Fetches the member info through ApiClient after dropping null-valued parameters.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.MemberInfo

class MainRepository {
    suspend fun getMemberInfo(map: Map<String, Any?>): ResultState<MemberInfo> =
        ApiClient.request { vipInfo(map.toNullableParams()) }
}
