/*
 * Ringtone browsing calls: singers, ring lists, scenes, ring and video categories, video lists and
 * search. Each method passes one service call to ApiClient.request and returns its ResultState,
 * sending the map with null values removed.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.CallVideoCategoryList
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.obsadex.ringelves.repository.bean.SceneListBean
import com.obsadex.ringelves.repository.bean.SceneListData
import com.obsadex.ringelves.repository.bean.SingersBean
import com.obsadex.ringelves.repository.bean.VideoData

class RingtoneRepository {
    suspend fun getSingers(map: Map<String, Any?>): ResultState<SingersBean> =
        ApiClient.request { unnamed.getSingers(map.toParams()) }

    suspend fun getRingList(map: Map<String, Any?>): ResultState<RingGetRingListBean> =
        ApiClient.request { ringListRequest(map.toParams()) }

    suspend fun getScenes(map: Map<String, Any?>): ResultState<SceneListData> =
        ApiClient.request { unnamed.getScenes(map.toParams()) }

    suspend fun getSceneById(map: Map<String, Any?>): ResultState<SceneListBean> =
        ApiClient.request { unnamed.getSceneById(map.toParams()) }

    /**
     * Takes no map; the category request is sent with no parameters.
     */
    suspend fun getRingCategory(): ResultState<RingGetRingCategoryBean> =
        ApiClient.request { doFreeRingGetRingCategory() }

    suspend fun getVideoCategory(map: Map<String, Any?>): ResultState<CallVideoCategoryList> =
        ApiClient.request { videoCategoryRequest(map.toParams()) }

    suspend fun getVideoList(map: Map<String, Any?>): ResultState<VideoData> =
        ApiClient.request { videoListRequest(map.toParams()) }

    /**
     * Calls searchRing on the service from ApiClient.getService() directly, unlike the other
     * methods here.
     */
    suspend fun searchRing(map: Map<String, Any?>): ResultState<RingGetRingListBean> =
        ApiClient.request { ApiClient.getService().searchRing(map.toParams()) }
}
