package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingCategoryBean
import com.cssq.base.net.BaseResponse

/**
 * Always sends an empty map, so this category request never carries parameters.
 */
suspend fun ringCategoryRequest():BaseResponse<RingGetRingCategoryBean>{
    return ApiClient.getService().ringCategory(hashMapOf())
}
