/*
 * Covers the account flows against the test server: binding a mobile to an account that signed in
 * another way, setting a password from the account settings, logging out, and deleting the
 * account. Each test signs in first and opens the screen under test, either directly or from the
 * intent the previous screen started. It then checks both the screen's reaction (toasts,
 * finishing) and the state left in UserManager or on the server. After logging out or deleting,
 * the session is expected to keep a fresh, non-empty token rather than none.
 */
package com.obsadex.ringelves.ui.mine

import android.content.Intent
import android.view.View
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.loginByMobile
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.AccountSetActivity
import com.obsadex.ringelves.ui.mine.activity.BindMobileActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.ui.mine.activity.SetPasswordActivity
import com.obsadex.ringelves.ui.mine.fragment.MineFragment
import com.obsadex.ringelves.ui.show.activity.LogoffActivity
import com.obsadex.ringelves.withText
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import unnamed.UserRepository
import unnamed.VipTypeChecker
import unnamed.onSuccess

/** Binding a mobile, setting a password, logging out and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server

    /**
     * Clicks, then lets 600 ms of scheduled work run; used where a click starts a request or a
     * countdown whose result the next step reads.
     */
    private fun click(view: View) {
        view.performClick()
        idle(600)
    }

    @Test
    fun aWeChatUserBindsAMobileThatNoOtherAccountHas() {
        // This mobile first gets its own account, then the session switches to a separately
        // signed-in account, so the number already belongs to someone else when it is entered
        // below.
        loginByMobile(server, "13700137000")
        runBlocking { UserRepository().run { loginByWechat("wx-1").onSuccess { signIn(it) } } }
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        idleUntil { person.mViewModel.getCenterInfo().value != null }
        person.mDataBinding.rlMobile.performClick()
        val intent = shadowOf(person).nextStartedActivity
        assertEquals(BindMobileActivity::class.java.name, intent.component!!.className)
        // Type 1 is the extra the profile's mobile row passes to the bind screen, which is then
        // built from that same intent.
        assertEquals(1, intent.getIntExtra("Type", 0))

        val bind = Robolectric.buildActivity(BindMobileActivity::class.java, intent).setup().get()
        val binding = bind.mDataBinding
        binding.etMobile.setText("13700137000")
        click(binding.tvSendCode)
        // The number owned by the first account must be rejected before any code is sent.
        idleUntil { ShadowToast.getTextOfLatestToast() == "该手机号已被绑定" }
        assertEquals("该手机号已被绑定", ShadowToast.getTextOfLatestToast())

        binding.etMobile.setText("13600136000")
        click(binding.tvSendCode)
        // A free number gets a code from the server, which the test reads back and types in as a
        // user would.
        idleUntil { server.sentCode("13600136000") != null }
        binding.etCode.setText(server.sentCode("13600136000"))
        click(binding.tvConfirm)
        idleUntil { bind.isFinishing }
        assertEquals("13600136000", UserManager.getMobile())
    }

    @Test
    fun hotelsAccountSettingsSetAPasswordOnlyWhenBothEntriesAreFilledAndMatch() {
        VipTypeChecker.flavor = "hotel"
        MMKVUtil.save("has_show_agreement", true)
        loginByMobile(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The 我的 tab is found by its text inside the tab bar; idle(1000) gives the fragment time
        // to load before it is looked up.
        main.findViewById<View>(R.id.ll_tabs).withText("我的")!!.performClick()
        idle(1000)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        mine.requireView().findViewById<View>(R.id.ll_account_set).performClick()
        val accountSet = Robolectric.buildActivity(AccountSetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        accountSet.mDataBinding.llSetPassword.performClick()
        val activity = Robolectric.buildActivity(SetPasswordActivity::class.java, shadowOf(accountSet).nextStartedActivity).setup().get()
        val binding = activity.mDataBinding
        // Each click fills one more field, so the toasts walk the checks in turn: empty first
        // entry, empty second entry, then a mismatch.
        binding.tvConfirm.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        binding.etPassword1.setText("abc123")
        binding.tvConfirm.performClick()
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast())
        binding.etPassword2.setText("abc124")
        binding.tvConfirm.performClick()
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        // Letting pending work run shows that a mismatch starts nothing that would close the
        // screen.
        idle()
        assertFalse(activity.isFinishing)

        binding.etPassword2.setText("abc123")
        binding.tvConfirm.performClick()
        idleUntil { activity.isFinishing }
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast())
        // The server keeps the password per token, so the new value is read back for the current
        // session.
        assertEquals("abc123", server.passwordOf(UserManager.getToken()))
    }

    @Test
    fun loggingOutLeavesATourist() {
        loginByMobile(server)
        val token = UserManager.getToken()
        val activity = Robolectric.buildActivity(AccountSetActivity::class.java).setup().get()
        activity.mDataBinding.tvExit.performClick()
        idleUntil { activity.isFinishing }

        assertFalse(UserManager.isLoggedIn())
        // Logging out falls back to a tourist: not logged in, yet holding a new non-empty token
        // and no mobile.
        assertTrue(UserManager.getToken().isNotEmpty())
        assertNotEquals(token, UserManager.getToken())
        assertEquals("", UserManager.getMobile().orEmpty())
    }

    @Test
    fun logOffDeletesTheAccountOnlyOnceTheCountdownHasRun() {
        loginByMobile(server)
        val userId = UserManager.getUserId()
        val activity = Robolectric.buildActivity(LogoffActivity::class.java).setup().get()
        activity.mDataBinding.tvLogOff.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm button first carries a 5-second countdown; a click during it must neither
        // close the dialog nor sign out.
        val confirm = dialog.window!!.decorView.withText("确认注销(5s)")!!
        confirm.performClick()
        idle(1000)
        assertTrue(dialog.isShowing)
        assertTrue(UserManager.isLoggedIn())

        // After the full 5 seconds the countdown suffix is gone, so the bare text 确认注销 now matches
        // and the click deletes the account.
        idle(5000)
        dialog.clickText("确认注销")
        idleUntil { activity.isFinishing }
        assertFalse(UserManager.isLoggedIn())
        assertTrue(UserManager.getToken().isNotEmpty())
        loginByMobile(server)
        // Signing in again with the same mobile yields a new user id, showing the old account is
        // gone and not merely logged out.
        assertNotEquals(userId, UserManager.getUserId())
    }
}
