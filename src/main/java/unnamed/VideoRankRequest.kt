/*
 * Forwards the map to the service's video-rank call; the response it returns wraps a list of
 * VideoBean.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.VideoBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 获取视频排行列表
 */
suspend fun doGetVideoRank(map: HashMap<String, Any>): BaseResponse<List<VideoBean>> {
    return ApiClient.getService().doGetVideoRank(map)
}
