/*
 * Checks VipActivity's membership purchase screen against the plans and membership state served by
 * ServerRule. open() waits until the plan list holds three items and the pay button has text, and
 * pay() taps that button and idles. Tests tap tvVipProtocol before paying to go past the agreement
 * prompt, or leave it untapped to see the dialog. Login comes from loginByMobile and membership
 * from server.setMember, and both are read back through UserManager and ProjectConfig's ad-free
 * flag; the payment outcomes asserted are the failure and refusal toasts that appear.
 */
package com.obsadex.ringelves.ui.mine

import android.graphics.Paint
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.cssq.base.config.ProjectConfig
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.event.LoginResultEvent
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.loginByMobile
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.withText
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server

    private fun open(): VipActivity = Robolectric.buildActivity(VipActivity::class.java).setup().get().also {
        // Three plans and a pay button with text mean the plan data has been applied; the extra
        // idle gives the cards time to lay out.
        idleUntil { it.mDataBinding.recycler.adapter!!.itemCount == 3 && it.mDataBinding.btPay.text.isNotEmpty() }
        idle(600)
    }

    private fun VipActivity.pay() {
        mDataBinding.btPay.performClick()
        idle(600)
    }

    @Test
    fun listsTheServersPlansWithTheirPriceTexts() {
        val activity = open()
        // The card at position 1 is the yearly plan: its price, the saving, and the original
        // price.
        val card = activity.mDataBinding.recycler.layoutManager!!.findViewByPosition(1)!!
        assertNotNull(card.withText("年度会员"))
        assertNotNull(card.withText("¥98"))
        assertNotNull(card.withText("已优惠100元"))
        val fake = card.withText("¥198") as TextView
        // A set STRIKE_THRU_TEXT_FLAG in paintFlags is how the original price is crossed out.
        assertTrue(fake.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        // The button text is a Spanned that carries at least one StyleSpan, so part of it is
        // styled; its plain text names the 18-yuan price.
        val button = activity.mDataBinding.btPay.text as Spanned
        assertEquals("立即以¥18元开通", button.toString())
        assertTrue(button.getSpans(0, button.length, StyleSpan::class.java).isNotEmpty())
        val tips = activity.findViewById<TextView>(R.id.tv_vip_combo_tips)
        assertEquals("到期后按18元自动续费，可随时取消自动付费", tips.text.toString())
        assertEquals("开通前请阅读并同意《会员服务协议》 《自动续费协议》", activity.mDataBinding.tvVipProtocol.text.toString())
        // 未开通 is what the expiry field shows when the user is not a member.
        assertEquals("未开通", activity.mDataBinding.tvTime.text.toString())
    }

    @Test
    fun payingWithoutTheAgreementAsksForItAndPaysNothing() {
        val activity = open()
        activity.pay()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog asks for the agreements because tvVipProtocol was not tapped.
        assertEquals("开通前请阅读并同意《会员用户协议》和《自动续费协议》", (dialog.findViewById<TextView>(R.id.tv_content)).text.toString())
        // Disagreeing closes the dialog, starts no activity and shows no toast.
        dialog.findViewById<TextView>(R.id.tv_disagree).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun payingLoggedOutGoesToLoginAndResumesAfterIt() {
        val activity = open()
        // Tapping the protocol text first lets pay() go past the agreement prompt and reach the
        // login check.
        activity.mDataBinding.tvVipProtocol.performClick()
        activity.pay()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen gets fromPage 1, the same value this test later posts in
        // LoginResultEvent.
        assertEquals(1, login.getIntExtra("fromPage", 0))

        loginByMobile(server)
        // LoginActivity is never run here, so its result is posted on the EventBus by hand, and
        // the screen then carries on with the payment.
        EventBus.getDefault().post(LoginResultEvent(true, 1))
        // Alipay is the default here; its stand-in answers unpaid
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(UserManager.isVip())
    }

    @Test
    fun weChatPaymentWithoutWeChatLeavesTheUserUnpaid() {
        loginByMobile(server)
        val activity = open()
        // Selects WeChat as the payment method before paying.
        activity.mDataBinding.llPayWechat.performClick()
        activity.mDataBinding.tvVipProtocol.performClick()
        activity.pay()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())

        // A second VipActivity is opened, and the user must still not be a member or ad-free
        // afterwards.
        Robolectric.buildActivity(VipActivity::class.java).setup()
        idle(1000)
        assertFalse(UserManager.isVip())
        assertFalse(ProjectConfig.config.isADFree())
    }

    @Test
    fun aMemberTheServerReportsIsShownAndSeesNoAds() {
        loginByMobile(server)
        assertFalse(UserManager.isVip())
        // A date passed to setMember makes the account a member until that day, and passing null
        // below makes the account a forever member, as the assertions read back.
        server.setMember(UserManager.getToken(), "2030-01-01")
        val activity = open()
        // UserManager learns of the membership only after the screen has loaded the user's data,
        // so the test waits for isVip.
        idleUntil { UserManager.isVip() }
        idle()
        assertEquals("2030-01-01", activity.mDataBinding.tvTime.text.toString())
        assertFalse(UserManager.isForeverVip())
        // Membership also turns on ProjectConfig's ad-free flag.
        assertTrue(ProjectConfig.config.isADFree())

        server.setMember(UserManager.getToken(), null)
        val forever = open()
        idleUntil { UserManager.isForeverVip() }
        idle()
        assertEquals("永久会员", forever.mDataBinding.tvTime.text.toString())
        forever.mDataBinding.tvVipProtocol.performClick()
        forever.pay()
        // For a forever member the pay tap ends in a toast.
        assertEquals("您已经是永久会员", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun choosingWeChatBeforeAnyPlanHasArrivedKeepsTheScreen() {
        // With the server stopped no plan arrives, so the list stays empty; tapping WeChat must
        // still leave the activity open.
        server.stop()
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        idle(600)
        assertEquals(0, activity.mDataBinding.recycler.adapter!!.itemCount)
        activity.mDataBinding.llPayWechat.performClick()
        assertFalse(activity.isFinishing)
    }
}
