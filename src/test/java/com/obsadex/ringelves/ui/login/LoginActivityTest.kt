/*
 * Robolectric tests of LoginActivity opened with the extra fromPage 1, checking the
 * LoginResultEvent it posts on the default EventBus and what UserManager reports afterwards.
 * Results is registered before the activity is built and unregistered after each test, so events
 * from one test cannot reach the next. SMS login reads the code the ServerRule's server recorded,
 * and WeChat login is driven by posting a WeChatAuthEvent by hand.
 */
package com.obsadex.ringelves.ui.login

import android.content.Intent
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.event.LoginResultEvent
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.registerTourist
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, so every use reads rule.server at that moment.
     */
    private val server get() = rule.server
    private lateinit var activity: LoginActivity
    private val results = Results()

    class Results {
        val events = mutableListOf<LoginResultEvent>()

        @Subscribe
        fun onLoginResult(event: LoginResultEvent) {
            events += event
        }
    }

    @Before
    fun start() {
        // Registered before the activity starts, so no event posted during or after setup is
        // missed.
        EventBus.getDefault().register(results)
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("fromPage", 1)
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(results)
    }

    @Test
    fun smsLoginPostsTheResultForThePageThatAsked() {
        val binding = activity.mDataBinding
        // The agreement is ticked first, before asking for a code.
        binding.tvAgreement.performClick()
        binding.etMobile.setText("13900139000")
        binding.tvSendCode.performClick()
        // Waits until the server has recorded a code for the number and the send button is
        // disabled by the countdown.
        idleUntil { server.sentCode("13900139000") != null && !binding.tvSendCode.isEnabled }
        binding.etCode.setText(server.sentCode("13900139000"))
        binding.tvLogin.performClick()
        idleUntil { results.events.isNotEmpty() }

        // The list must hold exactly one event: a success carrying 1, the same value passed as
        // fromPage.
        assertEquals(listOf(LoginResultEvent(true, 1)), results.events)
        assertTrue(activity.isFinishing)
        assertTrue(UserManager.isLoggedIn())
        assertEquals("13900139000", UserManager.getMobile())
    }

    @Test
    fun weChatLoginTakesTheCodeWeChatSendsBack() {
        activity.mDataBinding.tvWechatLogin.performClick()
        idle()
        // Without the agreement ticked, WeChat login stops at a toast.
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast())
        activity.mDataBinding.tvAgreement.performClick()
        idle(600)
        activity.mDataBinding.tvWechatLogin.performClick()
        idle()
        // no WeChat app on this device
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())

        // what WXEntryActivity passes on when WeChat answers
        EventBus.getDefault().post(WeChatAuthEvent("wx-code", 1, 0))
        idleUntil { results.events.isNotEmpty() }
        assertEquals(listOf(LoginResultEvent(true, 1)), results.events)
        assertTrue(UserManager.isLoggedIn())
        // A WeChat login gives a nickname starting with the expected prefix.
        assertTrue(UserManager.getNickname().startsWith("微信用户"))
    }
}
