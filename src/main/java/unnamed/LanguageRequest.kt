/*
 * Suspends on getLanguage with the given map and returns its LanguagesBean response.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.LanguagesBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getLanguage(map: HashMap<String, Any?>): BaseResponse<LanguagesBean> {
    return ApiClient.getService().getLanguage(map)
}
