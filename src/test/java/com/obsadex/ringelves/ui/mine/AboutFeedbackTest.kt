/*
 * Drives the feedback and about screens through Robolectric with the test server rule in place. An
 * empty feedback is refused with a toast and the screen stays open, while a filled one closes the
 * screen with a thanks toast. The golf flavor thanks in a dialog instead and closes only once that
 * dialog is confirmed. The about screen shows the app name and version, and its service row starts
 * the web page for the agreement; each activity is brought to its resumed state with setup()
 * before its views are used.
 */
package com.obsadex.ringelves.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.mine.activity.AboutActivity
import com.obsadex.ringelves.ui.mine.activity.FeedbackActivity
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.VipTypeChecker

@RunWith(RobolectricTestRunner::class)
class AboutFeedbackTest {
    @get:Rule
    val rule = ServerRule()

    @Before
    fun start() {
        // Saved before any screen is built, so every test starts with this agreement flag already
        // set to true.
        MMKVUtil.save("has_show_agreement", true)
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneIsRefused() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.bt_commit).performClick()
        assertEquals("请输入反馈的问题或建议", ShadowToast.getTextOfLatestToast())
        // A refused feedback must not close the screen; the toast alone answers empty content.
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et_content).setText("希望增加更多来电铃声")
        activity.findViewById<View>(R.id.bt_commit).performClick()
        idleUntil { activity.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun golfThanksForAFeedbackInADialogThatLeaves() {
        VipTypeChecker.flavor = "golf"
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText("希望增加更多来电铃声")
        activity.findViewById<View>(R.id.bt_commit).performClick()
        // For the golf flavor the thanks comes in a dialog after the send, so the test waits for a
        // dialog to be showing rather than for the screen to finish.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(activity.isFinishing)
        ShadowDialog.getLatestDialog().clickText("确定")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreement() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("多多铃声大全", activity.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_version).text.startsWith("v 1.0.0"))
        activity.findViewById<View>(R.id.ll_service).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.contains("/service"))
    }
}
