/*
 * Declares the server's form-posting Retrofit endpoints and builds one lazily created service on
 * an OkHttp client. Every request and response goes through ProjectConfig.config. Retrofit encodes
 * the field map as a form, and ConfigInterceptor reads it back into a map. The interceptor adds
 * the common parameters, lets beforeRequest transform the map and posts the result. It then passes
 * the raw response text through beforeResponse before Gson parses it into a BaseResponse.
 * ApiClient.request sorts that answer into a ResultState: Success for code 200, Error with the
 * server's code and msg otherwise, and Failure for any thrown exception except cancellation.
 */
package unnamed

import com.cssq.base.config.ProjectConfig
import com.cssq.base.net.BaseResponse
import com.obsadex.ringelves.App
import com.obsadex.ringelves.repository.bean.*
import com.xnxzm.xreeringtone.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app server's API: every call posts a form of parameters to the path of its name and answers
 * a BaseResponse.
 */
interface ApiService {
    /**
     * The Any? map type lets nulls in, but Retrofit refuses a null FieldMap value while building
     * the request. Inside request, that exception comes back as a Failure.
     */
    @FormUrlEncoded
    @POST("doCenterCenterInfo")
    suspend fun doCenterCenterInfo(@FieldMap map: HashMap<String, Any?>): BaseResponse<CenterInfoBean>

    /**
     * Every value reaches the form as its toString text, both from Retrofit and again in
     * ConfigInterceptor.
     */
    @FormUrlEncoded
    @POST("doCenterUpdateInfo")
    suspend fun doCenterUpdateInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("doCenterUpdatePassword")
    suspend fun doCenterUpdatePassword(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("doCenterCheckMobileStatus")
    suspend fun doCenterCheckMobileStatus(@FieldMap map: HashMap<String, Any?>): BaseResponse<RegisterBean>

    @FormUrlEncoded
    @POST("doCenterCheckMobileVerifyCode")
    suspend fun doCenterCheckMobileVerifyCode(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("doColorRingGetColorRingSheetList")
    suspend fun doColorRingGetColorRingSheetList(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    @FormUrlEncoded
    @POST("doColorRingGetColorRingSheet")
    suspend fun doColorRingGetColorRingSheet(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingTabBean>

    @FormUrlEncoded
    @POST("getColorRingsSpecialList")
    suspend fun getColorRingsSpecialList(@FieldMap map: HashMap<String, Any?>): BaseResponse<RingGetRingListBean>

    /**
     * The data is read as untyped Any, so only code and msg decide the outcome in request.
     */
    @FormUrlEncoded
    @POST("delRingSheet")
    suspend fun delRingSheet(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("delRingSheetItem")
    suspend fun delRingSheetItem(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("addRingSheetItem")
    suspend fun addRingSheetItem(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("getRingSheetItems")
    suspend fun getRingSheetItems(@FieldMap map: HashMap<String, Any?>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("updateRingSheet")
    suspend fun updateRingSheet(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("doFeedBack")
    suspend fun doFeedBack(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("doFreeRingGetRingCategory")
    suspend fun doFreeRingGetRingCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("getBanner")
    suspend fun getBanner(@FieldMap map: HashMap<String, Any?>): BaseResponse<FreeBannerBean>

    /**
     * Answers a bare list rather than a wrapper bean; request hands that list on as the Success
     * value.
     */
    @FormUrlEncoded
    @POST("getHomeRingsRank")
    suspend fun getHomeRingsRank(@FieldMap map: HashMap<String, Any?>): BaseResponse<MutableList<RinkingListBean>>

    @FormUrlEncoded
    @POST("getLanguage")
    suspend fun getLanguage(@FieldMap map: HashMap<String, Any?>): BaseResponse<LanguagesBean>

    /**
     * The data type is nullable, so a Success from request may hold null. myCollectVideo posts to
     * the same path and differs only in how Gson reads data.
     */
    @FormUrlEncoded
    @POST("myCollect")
    suspend fun myCollect(@FieldMap map: HashMap<String, Any>): BaseResponse<FavoriteRingResult?>

    /** myCollect with the video type: the liked videos. */
    @FormUrlEncoded
    @POST("myCollect")
    suspend fun myCollectVideo(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoData?>

    /**
     * Answers the OssTokenBean type that UploadHelper.putObject signs with.
     */
    @FormUrlEncoded
    @POST("doCommonGetPutObjectSts")
    suspend fun doCommonGetPutObjectSts(@FieldMap map: HashMap<String, Any>): BaseResponse<OssTokenBean>

    @FormUrlEncoded
    @POST("registerByMobile")
    suspend fun registerByMobile(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("registerByWechat")
    suspend fun registerByWechat(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("loginRegisterTourist")
    suspend fun loginRegisterTourist(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("getRingBell")
    suspend fun getRingBell(@FieldMap map: HashMap<String, Any?>): BaseResponse<MutableList<ServiceRingBillBean>>

    @FormUrlEncoded
    @POST("ringCollectRing")
    suspend fun ringCollectRing(@FieldMap map: HashMap<String, Any>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("ringFreeRingList")
    suspend fun ringFreeRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<SongListBean?>

    @FormUrlEncoded
    @POST("getRingHotWords")
    suspend fun getRingHotWords(@FieldMap map: HashMap<String, Any?>): BaseResponse<HotWordResult>

    @FormUrlEncoded
    @POST("ringInfo")
    suspend fun ringInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingInfoBean>

    @FormUrlEncoded
    @POST("ringList")
    suspend fun ringList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean?>

    @FormUrlEncoded
    @POST("getRingRecommend")
    suspend fun getRingRecommend(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * Same answer type as getRingsRank but on a different path; AppRepository.getColorRingRankList
     * uses getRingsRank.
     */
    @FormUrlEncoded
    @POST("getRingsRankPaged")
    suspend fun getRingsRankPaged(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    @FormUrlEncoded
    @POST("getRingsRank")
    suspend fun getRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    @FormUrlEncoded
    @POST("getSceneById")
    suspend fun getSceneById(@FieldMap map: HashMap<String, Any>): BaseResponse<SceneListBean>

    @FormUrlEncoded
    @POST("getScenes")
    suspend fun getScenes(@FieldMap map: HashMap<String, Any>): BaseResponse<SceneListData>

    @FormUrlEncoded
    @POST("sendVerifyCode")
    suspend fun sendVerifyCode(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("setUsually")
    suspend fun setUsually(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    /**
     * Answers a read-only List, while getHomeRingsRank and getRingBell answer MutableList.
     */
    @FormUrlEncoded
    @POST("getShowRingsCategory")
    suspend fun getShowRingsCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RingCatetoryBean>>

    @FormUrlEncoded
    @POST("getShowRingsListById")
    suspend fun getShowRingsListById(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("getSingers")
    suspend fun getSingers(@FieldMap map: HashMap<String, Any>): BaseResponse<SingersBean>

    @FormUrlEncoded
    @POST("getSpecialList")
    suspend fun getSpecialList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean?>

    @FormUrlEncoded
    @POST("getThemeBanner")
    suspend fun getThemeBanner(@FieldMap map: HashMap<String, Any>): BaseResponse<ThemeFreeBannerBean?>

    @FormUrlEncoded
    @POST("getThemes")
    suspend fun getThemes(@FieldMap map: HashMap<String, Any>): BaseResponse<ThemesBean?>

    @FormUrlEncoded
    @POST("unregister")
    suspend fun unregister(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("getUsually")
    suspend fun getUsually(@FieldMap map: HashMap<String, Any>): BaseResponse<UsuallyListBean>

    @FormUrlEncoded
    @POST("getVideoCategory")
    suspend fun getVideoCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<CallVideoCategoryList?>

    @FormUrlEncoded
    @POST("getVideoInfo")
    suspend fun getVideoInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoDetailBean?>

    @FormUrlEncoded
    @POST("getVideoList")
    suspend fun getVideoList(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoData?>

    @FormUrlEncoded
    @POST("doGetVideoRank")
    suspend fun doGetVideoRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<VideoBean>>

    @FormUrlEncoded
    @POST("vipInfo")
    suspend fun vipInfo(@FieldMap map: HashMap<String, Any?>): BaseResponse<MemberInfo>

    @FormUrlEncoded
    @POST("vipList")
    suspend fun vipList(@FieldMap map: HashMap<String, Any?>): BaseResponse<MutableList<VipComboModel>>

    @FormUrlEncoded
    @POST("payByWechat")
    suspend fun payByWechat(@FieldMap map: HashMap<String, Any?>): BaseResponse<WechatPayBean>

    @FormUrlEncoded
    @POST("payByAlipay")
    suspend fun payByAlipay(@FieldMap map: HashMap<String, Any?>): BaseResponse<AlipayBean>

    @FormUrlEncoded
    @POST("createRing")
    suspend fun createRing(@FieldMap map: HashMap<String, Any>): BaseResponse<Any?>



    @FormUrlEncoded
    @POST("searchRing")
    suspend fun searchRing(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>
}

/**
 * Builds the one service instance: Retrofit and OkHttp against the base URL setting, with the
 * application's Config applied to every call (common parameters and beforeRequest on the form,
 * beforeResponse on the body).
 */
object ApiClient {

    /**
     * Created on the first getService call. Reading the base URL needs App.instance, and
     * Retrofit's build throws unless that string ends with a slash.
     */
    private val instance: ApiService by lazy {
        // Connecting may take up to 10 s and each read up to 15 s. A timeout surfaces as an
        // exception, which request reports as Failure.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(ConfigInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(App.instance.getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /** The code of a successful answer. */
    const val SUCCESS = 200

    fun getService(): ApiService = instance

    /** Runs one call and sorts its answer into success, refusal or exception. */
    suspend fun <T> request(block: suspend () -> BaseResponse<out T?>): ResultState<T> = try {
        val response = block()
        // The cast is unchecked, so Success carries data exactly as Gson parsed it, null included.
        @Suppress("UNCHECKED_CAST")
        if (response.code == SUCCESS) ResultState.Success(response.data as T)
        else ResultState.Error(response.code, response.msg)
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of being reported as a Failure.
        throw e
    } catch (e: Exception) {
        // Network, timeout, parsing and interceptor errors all end up here.
        ResultState.Failure(e)
    }

    private class ConfigInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val config = ProjectConfig.config
            // A body that is not a form, or no body at all, leaves this map empty, so only what
            // requestCommonParams adds goes out.
            val params = HashMap<String, Any>()
            (request.body as? FormBody)?.let { form ->
                for (i in 0 until form.size) params[form.name(i)] = form.value(i)
            }
            // requestCommonParams gets the original fields first; its result and the URL go to
            // beforeRequest.
            val sent = config.beforeRequest(config.requestCommonParams(params), request.url.toString())
            val form = FormBody.Builder()
            // Each value is sent as its toString text.
            for ((key, value) in sent) form.add(key, value.toString())
            // The rebuilt form replaces the original body, and the method is always POST.
            val response = chain.proceed(request.newBuilder().post(form.build()).build())
            // A response without a body is returned unchanged.
            val body = response.body ?: return response
            // string() reads and closes the original stream, so the body is rebuilt from the text
            // with the same content type. Gson therefore sees beforeResponse's output, not the raw
            // bytes.
            val text = config.beforeResponse(body.string())
            return response.newBuilder().body(text.toResponseBody(body.contentType())).build()
        }
    }
}
