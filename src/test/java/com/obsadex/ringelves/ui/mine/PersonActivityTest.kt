/*
 * Edits the signed-in user's profile screen and checks both what the screen shows and what the
 * server keeps. Before each test a user signs in by mobile and the profile screen is built. The
 * test then waits until the screen's view model holds the center info from the server.
 * serverProfile() fetches the profile again through UserRepository so it can be compared with the
 * screen.
 */
package com.obsadex.ringelves.ui.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.loginByMobile
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.withText
import com.xnxzm.xreeringtone.R
import java.io.ByteArrayInputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ResultState
import unnamed.UserManager
import unnamed.UserRepository

@RunWith(RobolectricTestRunner::class)
class PersonActivityTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server
    private lateinit var activity: PersonActivity
    private val binding get() = activity.mDataBinding

    @Before
    fun start() {
        loginByMobile(server)
        activity = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        idleUntil { activity.mViewModel.getCenterInfo().value != null }
    }

    /**
     * The cast throws if the request did not succeed, and the !! throws if the profile carries no
     * user info.
     */
    private fun serverProfile(): CenterInfoBean.UserInfo =
        (runBlocking { UserRepository().getCenterInfo() } as ResultState.Success).data.userInfo!!

    @Test
    fun editingSexBirthdayAndConstellationUpdatesTheServerAndTheScreen() {
        binding.rlSex.performClick()
        ShadowDialog.getLatestDialog().clickText("女")
        // Choosing 女 is stored by the server as gender "2", which the check at the end relies on.
        idleUntil { binding.tvSex.text == "女" }
        assertEquals("女", binding.tvSex.text.toString())

        binding.rlBirthday.performClick()
        ShadowDialog.getLatestDialog().clickText("确定")
        // Confirming the date dialog untouched keeps today's date, formatted here the same way, as
        // year-month-day with dashes.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        idleUntil { binding.tvBirthday.text == today }
        assertEquals(today, binding.tvBirthday.text.toString())

        binding.rlConstellation.performClick()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The constellation picker is added under the content view rather than shown as a dialog,
        // so its wheel is found by a depth-first search for the first NumberPicker.
        fun wheel(group: ViewGroup): NumberPicker? = (0 until group.childCount).firstNotNullOfOrNull {
            when (val child = group.getChildAt(it)) {
                is NumberPicker -> child
                is ViewGroup -> wheel(child)
                else -> null
            }
        }
        // Wheel index 7 is expected to appear as 天蝎座, both on the screen and on the server.
        wheel(content)!!.value = 7
        content.withText("确定")!!.performClick()
        idleUntil { binding.tvConstellation.text == "天蝎座" }
        assertEquals("天蝎座", binding.tvConstellation.text.toString())

        val profile = serverProfile()
        assertEquals(listOf("2", today, "天蝎座"), listOf(profile.gender, profile.birth, profile.constellation))
    }

    @Test
    fun theNicknameAndAnUploadedAvatarGoToTheProfile() {
        binding.rlNickName.performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_nickname).setText("小铃")
            clickText("确定")
        }
        idleUntil { binding.tvNickName.text == "小铃" }
        assertEquals("小铃", binding.tvNickName.text.toString())

        val picture = byteArrayOf(1, 2, 3, 4, 5)
        val uri = Uri.parse("content://gallery.example/pictures/7")
        // The picked image is served from this content uri as five known bytes, so the upload can
        // be compared byte for byte.
        shadowOf(activity.application.contentResolver).registerInputStream(uri, ByteArrayInputStream(picture))
        binding.rlHead.performClick()
        ShadowDialog.getLatestDialog().clickText("从相册选择")
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // The gallery pick is answered as if the user chose the picture; the screen then uploads
        // it and stores the new avatar url.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        idleUntil { UserManager.getAvatarUrl().isNotEmpty() }

        val avatar = serverProfile().head_img_url!!
        assertEquals(avatar, UserManager.getAvatarUrl())
        // The server must serve exactly the uploaded bytes back at the avatar url.
        assertArrayEquals(picture, URL(avatar).readBytes())
        assertEquals("小铃", UserManager.getNickname())
    }

    @Test
    fun deletingTheAccountLeavesATourist() {
        val userId = UserManager.getUserId()
        // Deleting from this screen finishes it, leaves a tourist session and starts the main
        // screen, as the checks below show.
        binding.tvDeleteAccount.performClick()
        idleUntil { activity.isFinishing }

        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isLoggedIn())
        assertTrue(UserManager.getToken().isNotEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the mobile is free again: logging in with it makes a new account
        loginByMobile(server)
        assertNotEquals(userId, UserManager.getUserId())
    }
}
