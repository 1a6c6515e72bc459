/*
 * Passes the map to the service's scene-by-id call, which returns SceneListBean rather than the
 * SceneListData that getScenes returns.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.SceneListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getSceneById(map: HashMap<String, Any>): BaseResponse<SceneListBean> {
    return ApiClient.getService().getSceneById(map)
}
