/*
 * Takes no arguments and always sends a fresh empty HashMap, so the category request carries no
 * parameters.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingCategoryBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 免费铃声获取铃声分类
 */
suspend fun doFreeRingGetRingCategory(): BaseResponse<RingGetRingCategoryBean> {
    return ApiClient.getService().doFreeRingGetRingCategory(HashMap())
}
