/*
 * Forwards the map to the service's put-object credential call and returns its OssTokenBean
 * response unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.OssTokenBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 获取文件上传token
 */
suspend fun doCommonGetPutObjectSts(map: HashMap<String, Any>): BaseResponse<OssTokenBean> {
    return ApiClient.getService().doCommonGetPutObjectSts(map)
}
