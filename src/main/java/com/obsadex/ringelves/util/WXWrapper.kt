package com.obsadex.ringelves.util

import android.content.Context
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xnxzm.xreeringtone.R

/**
 * The app's WeChat calls through the WeChat OpenSDK; without the WeChat app it says so.
 */
class WXWrapper(private val context: Context) {

    /**
     * Created and registered with the app id on first use, once per wrapper; true asks the SDK to
     * check the app's signature.
     */
    private val api: IWXAPI by lazy {
        val appId = context.getString(R.string.wechat_app_id)
        WXAPIFactory.createWXAPI(context, appId, true).apply { registerApp(appId) }
    }

    fun shareToFriend(ringtone: RingtoneBean, context: Context) = share(ringtone, SendMessageToWX.Req.WXSceneSession)

    fun shareToMoments(ringtone: RingtoneBean, context: Context) = share(ringtone, SendMessageToWX.Req.WXSceneTimeline)

    /** Asks WeChat to authorise a login; the answer comes back as a WeChatAuthEvent of type 1. */
    fun sendAuth(state: String) {
        // Every request first checks for the WeChat app; without it the user is told and nothing
        // is sent.
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("您还未安装微信客户端")
            return
        }
        api.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo asks for the user's profile; WeChat returns state unchanged, so the
            // caller can match the answer to its request.
            scope = "snsapi_userinfo"
            this.state = state
        })
    }

    /** Asks WeChat to pay an order; the answer comes back as a WeChatAuthEvent of type 3. */
    fun pay(req: PayReq) {
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("您还未安装微信客户端")
            return
        }
        api.sendReq(req)
    }

    private fun share(ringtone: RingtoneBean, scene: Int) {
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("您还未安装微信客户端")
            return
        }
        // WeChat plays the ringtone from musicUrl; title and description are what the shared card
        // shows.
        val message = WXMediaMessage(WXMusicObject().apply { musicUrl = ringtone.url }).apply {
            title = ringtone.musicName
            description = ringtone.singer
        }
        api.sendReq(SendMessageToWX.Req().apply {
            // The transaction only has to be unique per request; the current time suffices unless
            // two shares start in the same millisecond.
            transaction = "share" + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        })
    }
}
