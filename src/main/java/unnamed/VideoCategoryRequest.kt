package unnamed

import com.obsadex.ringelves.repository.bean.CallVideoCategoryList
import com.cssq.base.net.BaseResponse

/**
 * Category list data may be null; the map is forwarded without validation.
 */
suspend fun videoCategoryRequest(map: HashMap<String, Any>):BaseResponse<CallVideoCategoryList?>{
    return ApiClient.getService().getVideoCategory(map)
}
