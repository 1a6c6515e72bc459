package unnamed

import android.content.Context
import com.cssq.ad.config.AdConfig
import com.cssq.base.config.AppInfo
import com.cssq.startover_lib.StartoverConfig
import com.obsadex.ringelves.App
import com.xnxzm.xreeringtone.R

/**
 * This build's identity for the SDKs and the server; appClient and projectId go into every
 * request.
 */
class DefaultStartoverConfig : StartoverConfig {
    override fun getAppId(): String = "YOUR_APP_ID"
    override fun getProjectId(): String = "YOUR_PROJECT_ID"
    /**
     * A constant client code; channel and version below are read from AppInfo on each call.
     */
    override fun getAppClient(): String = "1"
    override fun getChannel(): String = AppInfo.channel
    override fun getVersion(): String = AppInfo.versionName
    /**
     * Reads through App.instance, so it is valid only once the application exists.
     */
    override fun getAppName(): String = App.instance.getString(R.string.app_name)
    override fun isDebug(): Boolean = false
    override fun getAdConfig(context: Context): AdConfig = AdConfig()
}
