package unnamed

import com.cssq.base.config.ProjectConfig
import com.cssq.base.net.BaseResponse
import com.obsadex.ringelves.App
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.xnxzm.xreeringtone.R
import java.util.concurrent.TimeUnit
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
 * The app server's API: every call posts a form of parameters and answers a BaseResponse.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("login/registerTourist")
    suspend fun loginRegisterTourist(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>
}

/**
 * Builds the one service instance: Retrofit and OkHttp against the base URL setting, with the
 * application's Config applied to every call (common parameters and beforeRequest on the form,
 * beforeResponse on the body).
 */
object ApiClient {

    private val instance: ApiService by lazy {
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

    fun getService(): ApiService = instance

    private class ConfigInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val config = ProjectConfig.config
            val params = HashMap<String, Any>()
            (request.body as? FormBody)?.let { form ->
                for (i in 0 until form.size) params[form.name(i)] = form.value(i)
            }
            val sent = config.beforeRequest(config.requestCommonParams(params), request.url.toString())
            val form = FormBody.Builder()
            for ((key, value) in sent) form.add(key, value.toString())
            val response = chain.proceed(request.newBuilder().post(form.build()).build())
            val body = response.body ?: return response
            val text = config.beforeResponse(body.string())
            return response.newBuilder().body(text.toResponseBody(body.contentType())).build()
        }
    }
}
