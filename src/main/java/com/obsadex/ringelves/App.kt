/*
 * Application entry point that sets up the app's libraries and acts as the network, ad and
 * membership configuration they read back. onCreate stores the singleton and then runs each
 * initializer in a fixed order. Requests get common fields and the device model added. Responses
 * that are not a JSON object are decrypted. Most ID and flag getters hand off to the
 * DefaultStartoverConfig in configImpl, while the ad slot getters return fixed strings.
 */
package com.obsadex.ringelves

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.multidex.MultiDex
import com.obsadex.ringelves.receiver.ReceiverRegistry
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.util.DownLoadManager
import com.brick.core.BrickCore
import com.bumptech.glide.Glide
import com.cssq.ad.config.AdConfig
import com.cssq.base.config.AppInfo
import com.cssq.base.config.Config
import com.cssq.base.config.ProjectConfig
import com.cssq.startover_lib.StartoverConfig
import com.cssq.startover_lib.StartoverInitializer
import com.cssq.startover_lib.StartoverManager
import com.google.gson.JsonParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xnxzm.xreeringtone.R
import kotlin.properties.Delegates
import unnamed.CryptoUtil
import unnamed.DefaultStartoverConfig
import unnamed.StartupInitializer
import unnamed.UserManager
import unnamed.VipTypeChecker

class App : Application(), Config, StartoverConfig {

    /**
     * Stays false until setIsInitialized is called. isShowBlackAd reads it back through
     * ProjectConfig.config and returns false while it is unset.
     */
    private var adInitialized = false

    private val certificatePath: String
        get() = "com.xnxzm.xreeringtone.cert.pem"


    override fun adIsInitialized(): Boolean {
        return adInitialized
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed during attachBaseContext, before onCreate runs any initializer.
        MultiDex.install(this)
    }


    override fun beforeRequest(
        params: HashMap<String, Any>,
        url: String
    ): HashMap<String, Any> {
        // Build.MODEL is written into the caller's map before copying, so the caller's map also
        // gains "model".
        params["model"] = Build.MODEL

        // The returned map is a new HashMap holding the same entries, so later changes to it leave
        // params untouched.
        val encryptionParams = HashMap<String, Any>()

        for ((key, value) in params) {
            encryptionParams[key] = value
        }

        return encryptionParams
    }

    override fun beforeResponse(result: String): String {
        return try {
            // A plain JSON object such as {"code":0} is returned unchanged. Anything that parses
            // to another JSON kind, such as an array or a bare string, goes to CryptoUtil.decrypt.
            val isJsonObject = JsonParser.parseString(result).isJsonObject
            if (!isJsonObject) {
                CryptoUtil.decrypt(result, "YOUR_RESPONSE_KEY")
            } else {
                result
            }
        } catch (e: Exception) {
            // When the body cannot be parsed at all, it is handled like any other non-object and
            // decrypted.
            CryptoUtil.decrypt(result, "YOUR_RESPONSE_KEY")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // instance is assigned before the initializers below run. Reading App.instance before this
        // line throws, because of Delegates.notNull.
        instance = this
        BrickCore.init(this)
        ProjectConfig.init(this)

        StartoverInitializer.init(this, this)
        StartoverManager.setCertificatePath(certificatePath)
        StartupInitializer.init(this)

        DownLoadManager.init(this)

        //注册广播接收器
        ReceiverRegistry.registerReceiver(this)

        //初始化青少年模式
        TeenageModeManager.init(this)

    }

    /**
     * 低内存时清空 Glide 缓存
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    /**
     * 根据内存使用情况分级修剪 Glide 占用
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, Glide's memory cache is cleared completely. trimMemory then runs
        // for every level as well.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any> {
        // Mutates and returns the same map it was given. Fields added here overwrite any keys of
        // the same name already in params.
        params["token"] = UserManager.getToken()
        params["version"] = AppInfo.versionName
        params["channel"] = AppInfo.channel
        params["appClient"] = getAppClient()
        params["projectId"] = getProjectId()
        return params
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration: Configuration = resources.configuration
        // 强制把字体缩放恒定为1
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
    override fun setIsInitialized() {
        adInitialized = true
    }

    override fun getAppId(): String {
        return  configImpl.getAppId()
    }

    override fun getProjectId(): String {
       return configImpl.getProjectId()
    }

    override fun getAppClient(): String {
        return  configImpl.getAppClient()
    }

    override fun getAdConfig(context: Context): AdConfig {
        return configImpl.getAdConfig(context)
    }

    override fun feedADMap(): String {
        return "YOUR_FEED_AD_ID"
    }

    override fun fullVideoADMap(): String {
        return  "YOUR_FULL_VIDEO_AD_ID"
    }

    override fun getChannel(): String {
        return configImpl.getChannel()
    }

    override fun getVersion(): String {
        return configImpl.getVersion()
    }

    override fun interactionADMap(): String {
        return  "YOUR_INTERACTION_AD_ID"
    }

    override fun isDebug(): Boolean {
        return configImpl.isDebug()
    }

    override fun getAppName(): String {
        return configImpl.getAppName()
    }

    override fun pangolinId(): String {
        return "YOUR_PANGOLIN_APP_ID"
    }

    override fun rewardADMap(): String {
        return "YOUR_REWARD_AD_ID"
    }

    override fun showWechat(): Boolean {
        return true
    }

    override fun splashADMap(): String {
        return "YOUR_SPLASH_AD_ID"
    }

    override fun isShowBlackAd(): Boolean {
        // The flag is read through ProjectConfig rather than from adInitialized directly.
        val initialized = ProjectConfig.config.adIsInitialized()
        if (!initialized) {
            return false
        }
        // A forced black ad always wins. Otherwise the ad is shown only when it is allowed and not
        // exempt.
        return StartoverManager.isBlackAdForced() ||
                (StartoverManager.isBlackAdAllowed() && !StartoverManager.isBlackAdExempt())

    }

    override fun isADFree(): Boolean {
        return if (UserManager.isAdFree()) {
            true
        } else {
            false
        }
    }

    override fun isShowAllBlackVideo(): Boolean {
        return VipTypeChecker.isVip() || VipTypeChecker.isSuperVip()
    }

    init {
        // Runs at construction, before onCreate, so the SmartRefreshLayout defaults are in place
        // before any layout is inflated.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(
                R.color.color_F5F5F5,
                android.R.color.white
            ) //全局设置主题颜色
            ClassicsHeader(context) //指定为经典Header
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            //指定为经典Footer
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    companion object {
        var instance: App by Delegates.notNull()
    }

    /**
     * Initialized after the init block because of declaration order. The delegating getters are
     * usable once construction ends.
     */
    private val configImpl = DefaultStartoverConfig()
}
