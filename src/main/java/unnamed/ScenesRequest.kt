/*
 * Forwards the map to the service's scenes call and returns its SceneListData response unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.SceneListData
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 获取场景列表
 */
suspend fun getScenes(map: HashMap<String, Any>): BaseResponse<SceneListData> {
    return ApiClient.getService().getScenes(map)
}
