package unnamed

import com.obsadex.ringelves.repository.bean.VideoDetailBean
import com.cssq.base.net.BaseResponse

/**
 * Video detail may be null, for example when the requested id yields no data.
 */
suspend fun videoInfoRequest(map: HashMap<String, Any>): BaseResponse<VideoDetailBean?> {
    return ApiClient.getService().getVideoInfo(map)
}
