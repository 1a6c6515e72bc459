package unnamed

import com.obsadex.ringelves.repository.bean.UsuallyListBean
import com.cssq.base.net.BaseResponse

/**
 * Declared non-null, unlike most list requests here; the data is not null-checked first.
 */
suspend fun usuallyRequest(map: HashMap<String, Any>): BaseResponse<UsuallyListBean> {
    return ApiClient.getService().getUsually(map)
}
