package unnamed

import com.obsadex.ringelves.repository.bean.ThemeFreeBannerBean
import com.cssq.base.net.BaseResponse

/**
 * Banner data may be null; no default is substituted here.
 */
suspend fun themeBannerRequest(map: HashMap<String, Any>): BaseResponse<ThemeFreeBannerBean?> {
    return ApiClient.getService().getThemeBanner(map)
}
