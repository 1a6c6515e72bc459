/*
 * Checks the mine tab of the main screen against the test server. It covers what the user card
 * shows and opens for a tourist and for a signed-in user, and that the counts reflect plays,
 * favorites, downloads and created sheets. It also checks that each entry starts its screen and
 * how the flavor-dependent entries behave. The mine() helper builds the main activity, switches to
 * the 我的 tab and returns the single MineFragment, and opens() clicks a view and returns the class
 * of the activity it started. The 2000dp-tall window qualifier keeps the whole tab laid out, so
 * entries report as shown and list rows have view holders.
 */
package com.obsadex.ringelves.ui.mine

import android.app.AppOpsManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.App
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.loginByMobile
import com.obsadex.ringelves.playAll
import com.obsadex.ringelves.serverRing
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.DownloadRingActivity
import com.obsadex.ringelves.ui.mine.activity.FavoriteActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.mine.activity.SetActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.activity.UsuallyRingActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.ui.mine.fragment.LocalRingFragment
import com.obsadex.ringelves.ui.mine.fragment.MineFragment
import com.obsadex.ringelves.ui.mine.fragment.MyRingBillFragment
import com.obsadex.ringelves.util.DownLoadManager
import com.obsadex.ringelves.util.SystemRingHelper
import com.obsadex.ringelves.withText
import com.cssq.tools.activity.WorldTimeActivity
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ApiClient
import unnamed.UserManager
import unnamed.VipTypeChecker
import unnamed.usuallyRequest

/** The mine tab of the main screen: the user card, the counts and the entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h2000dp")
class MineFragmentTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server

    @Before
    fun start() {
        MMKVUtil.save("has_show_agreement", true)
    }

    private fun mine(): Pair<MainActivity, MineFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ll_tabs).withText("我的")!!.performClick()
        idle()
        // single() fails unless exactly one MineFragment is attached; the following idle(1000)
        // lets its data requests finish.
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        idle(1000)
        return activity to mine
    }

    private fun MineFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun MainActivity.opens(view: View): String {
        view.performClick()
        // nextStartedActivity consumes the started intent, so a later call does not see it again;
        // if nothing was started, the !! throws.
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    @Test
    fun asATouristTheCardAsksToLogInAndOpensLogin() {
        val (activity, mine) = mine()
        // A tourist sees the login prompt, and both the card and the VIP entry lead to the login
        // screen.
        assertEquals("登录开启云端收藏铃声", mine.text(R.id.tv_cloud_tip))
        assertEquals(LoginActivity::class.java.name, activity.opens(mine.requireView().findViewById(R.id.ll_user_info)))
        assertEquals(LoginActivity::class.java.name, activity.opens(mine.requireView().findViewById(R.id.ll_vip_entry)))
    }

    @Test
    fun afterALoginTheCardShowsTheNicknameAndOpensTheProfile() {
        loginByMobile(server)
        val (activity, mine) = mine()
        // The nickname must be non-empty so the equality below cannot pass on two empty texts.
        assertTrue(UserManager.getNickname().isNotEmpty())
        assertEquals(UserManager.getNickname(), mine.text(R.id.iv_nick_name))
        assertEquals("已开启云端收藏铃声", mine.text(R.id.tv_cloud_tip))
        assertEquals(PersonActivity::class.java.name, activity.opens(mine.requireView().findViewById(R.id.iv_avatar)))
        assertEquals(VipActivity::class.java.name, activity.opens(mine.requireView().findViewById(R.id.ll_vip_entry)))
    }

    @Test
    fun theCountsMatchWhatWasPlayedCollectedDownloadedAndCreated() {
        loginByMobile(server)
        // Two plays, one favorite, two created sheets and one download set up the expected counts
        // of 2, 1 and 1 and three sheet rows.
        playAll(listOf(serverRing("1001", "夏日晚风", "tone1.wav"), serverRing("1002", "星河漫步", "tone2.wav")))
        runBlocking {
            ApiClient.getService().ringCollectRing(hashMapOf("id" to "1004", "type" to 1, "isCollect" to 1))
            ApiClient.getService().createRing(hashMapOf("name" to "我的最爱"))
            ApiClient.getService().createRing(hashMapOf("name" to "睡前铃声"))
        }
        var saved = false
        // The callback gets the saved result or null; waiting on saved ensures the download exists
        // before the tab loads its counts.
        DownLoadManager.download(App.instance, "1003", "早安阳光", "http://localhost:8787/files/tone1.wav") { saved = it != null }
        idleUntil { saved }

        val (_, mine) = mine()
        // The counts load asynchronously, so the favorite count is waited on before all three are
        // read.
        idleUntil { mine.text(R.id.tv_favorite_num) == "1" }
        assertEquals("2", mine.text(R.id.tv_recently_num))
        assertEquals("1", mine.text(R.id.tv_download_num))
        assertEquals("1", mine.text(R.id.tv_favorite_num))
        val bills = mine.childFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().single()
        // The sheet list holds one row more than the sheets created; that row's name is null or
        // empty and is filtered out before the names are compared.
        idleUntil { bills.adapter.data.size == 3 }
        assertEquals(listOf("我的最爱", "睡前铃声"), bills.adapter.data.mapNotNull { it.sheet_name }.filter { it.isNotEmpty() }.sorted())
    }

    @Test
    fun eachEntryOpensItsScreen() {
        runBlocking { ApiClient.getService().createRing(hashMapOf("name" to "我的最爱")) }
        val (activity, mine) = mine()
        val view = mine.requireView()
        assertEquals(RecentlyRingActivity::class.java.name, activity.opens(view.findViewById(R.id.ll_recently)))
        assertEquals(FavoriteActivity::class.java.name, activity.opens(view.findViewById(R.id.ll_favorite)))
        assertEquals(DownloadRingActivity::class.java.name, activity.opens(view.findViewById(R.id.ll_download)))
        assertEquals(SetActivity::class.java.name, activity.opens(view.findViewById(R.id.iv_setting)))

        val bills = mine.childFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().single()
        // The sheet rows fill from the server after the tab opens, so the test waits for them
        // before clicking a row.
        idleUntil { bills.adapter.data.size == 2 }
        assertEquals(SongSheetActivity::class.java.name, activity.opens(bills.mDataBinding.recyclerViewBellList.findViewHolderForAdapterPosition(0)!!.itemView))

        view.findViewById<View>(R.id.tv_local_ring).performClick()
        idle()
        // The local ringtone entry moves the view pager to page 1 and attaches a
        // LocalRingFragment.
        assertEquals(1, view.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(mine.childFragmentManager.fragments.any { it is LocalRingFragment })
    }

    @Test
    fun theToolsFlavorsWorldTimeEntryOpensTheToolScreen() {
        // Under the india flavor the world-time entry is shown, and its screen is built from the
        // started intent so that its title can be read.
        VipTypeChecker.flavor = "india"
        val (activity, mine) = mine()
        val entry = mine.requireView().findViewById<View>(R.id.flCountdown)
        assertTrue(entry.isShown)
        entry.performClick()
        val tool = Robolectric.buildActivity(WorldTimeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("世界时间", tool.title)

        VipTypeChecker.flavor = "xray"
        // mine() builds a fresh main screen, so the xray flavor's hidden entry is checked on a new
        // layout.
        assertTrue(!mine().second.requireView().findViewById<View>(R.id.flCountdown).isShown)
    }

    @Test
    fun papasUsuallyUsedEntryListsARingtoneSetAsTheCallRingtone() {
        VipTypeChecker.flavor = "papa"
        val (activity, mine) = mine()
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Setting the system ringtone needs the write-settings app op to be allowed for this app.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        // Setting a call ringtone is expected to record it as usually used on the server, so the
        // test waits until the server's total reaches 1.
        SystemRingHelper.setSystemRing(1, "早安阳光", "1003", "http://localhost:8787/files/tone3.wav", activity, true)
        idleUntil { runBlocking { usuallyRequest(hashMapOf()).data!!.total } == 1 }

        mine.requireView().findViewById<View>(R.id.ll_usually).performClick()
        val usually = Robolectric.buildActivity(UsuallyRingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { usually.adapter.data.isNotEmpty() }
        assertEquals(listOf("早安阳光"), usually.adapter.data.map { it.musicName })
    }

    @Test
    fun billManagementReachesTheShownBillPageAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.ll_tabs).withText("我的")!!.performClick()
        idle()
        controller.recreate()
        idle(1000)
        val mine = controller.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // Recreating the activity replaces its fragments, so the MineFragment is looked up again
        // afterwards and the click acts on the restored one.
        mine.requireView().findViewById<View>(R.id.iv_bill_manage).performClick()
        // Editable is the state the bill-management button switches the sheet list into.
        assertTrue(mine.childFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().single().adapter.editable)
    }
}
