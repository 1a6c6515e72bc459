package unnamed

import com.obsadex.ringelves.repository.bean.ThemesBean
import com.cssq.base.net.BaseResponse

/**
 * Themes data is nullable; an empty or missing payload reaches the caller as is.
 */
suspend fun themesRequest(map: HashMap<String, Any>): BaseResponse<ThemesBean?> {
    return ApiClient.getService().getThemes(map)
}
