/*
 * Receives WeChat OpenSDK callbacks, posts each login, share or payment response on the default
 * EventBus, then closes. Both a fresh launch and a redelivered intent go through handleIntent,
 * which calls back onReq or onResp. An intent it cannot handle closes the screen at once. Incoming
 * requests are dropped without posting anything.
 */
package com.xnxzm.xreeringtone.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.EventBus

/**
 * Where WeChat answers the app's login, share and pay requests: each answer goes out as a
 * WeChatAuthEvent (type 1 login with its code, type 2 share, type 3 payment), then the screen closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created without signature checking or registerApp; here it only parses incoming intents.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the redelivered intent.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    /**
     * errCode is passed on unchecked, so subscribers decide what counts as success. A missing code
     * becomes empty, and a response of any other type posts nothing but still closes the screen.
     */
    override fun onResp(resp: BaseResp) {
        when (resp) {
            is SendAuth.Resp -> EventBus.getDefault().post(WeChatAuthEvent(resp.code.orEmpty(), 1, resp.errCode))
            is SendMessageToWX.Resp -> EventBus.getDefault().post(WeChatAuthEvent("", 2, resp.errCode))
            is PayResp -> EventBus.getDefault().post(WeChatAuthEvent("", 3, resp.errCode))
        }
        finish()
    }
}
