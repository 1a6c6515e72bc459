/*
 * Builds the lists of entries for a ringtone's "more" sheet and carries out whichever entry the
 * user taps. Which menu entries appear and what labels they carry depend on VipTypeChecker flags
 * and ConfigStore.isCrbtDisabled(). A tapped entry goes through handleMoreSheetClick, which sends
 * it to a share dialog, a download, collect or uncollect requests, system ring setters, or the
 * caller's own callbacks. Setting a ring goes through a rewarded video ad first. The ad callback
 * and a delayed main-thread post then share the shouldShowAfterAd flag so that the set-ring dialog
 * is shown once.
 */
package com.obsadex.ringelves.ui

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.App
import com.obsadex.ringelves.dialog.ShareDialog
import com.obsadex.ringelves.receiver.RingReceiverHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.dialog.BottomSetRingDialog
import com.obsadex.ringelves.ui.play.dialog.RingBillDialog
import com.obsadex.ringelves.ui.play.dialog.SetRingDialog
import com.obsadex.ringelves.util.ConfigStore
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.obsadex.ringelves.util.SystemRingHelper
import com.obsadex.ringelves.util.UploadHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import unnamed.ApiClient
import unnamed.VipTypeChecker
import unnamed.handleFailure
import unnamed.onSuccess
import unnamed.ringCollectRingRequest
import unnamed.ringInfoRequest

object RingtoneMenuHelper {

    /**
     * Shared by every call on this object. The ad callback sets it to true, and showSetRingDialog
     * clears it, which ends the polling in postSetRingDialog.
     */
    private var shouldShowAfterAd = false

    /**
     * Entries are added in a fixed order: UPLOAD, then FAVORITE, CRBT, CALLSHOW, NOTIFICATION,
     * ALARM, then RINGBILL. FAVORITE and RINGBILL are added only when their flags are set, and
     * CRBT only when CRBT is not disabled. With the default arguments and CRBT enabled, the list
     * holds six entries and no RINGBILL.
     */
    fun buildDefaultMenu(
        showFavoriteItem: Boolean = true,
        showRingBillItem: Boolean = false
    ): List<MoreSheetBean> {
        val result = mutableListOf<MoreSheetBean>()
        result.add(MoreSheetBean(R.drawable.upload_icon, "下载", MoreSheetType.UPLOAD))
        if (showFavoriteItem) {
            result.add(MoreSheetBean(R.drawable.favorite_icon, "收藏", MoreSheetType.FAVORITE))
        }
        // CRBT is checked on every build, so a change in ConfigStore shows up the next time the
        // menu is built.
        if (!ConfigStore.isCrbtDisabled()) {
            result.add(MoreSheetBean(R.drawable.crbt_icon, "设为彩铃", MoreSheetType.CRBT))
        }
        result.add(MoreSheetBean(R.drawable.crbt_icon, "设为来电铃声", MoreSheetType.CALLSHOW))
        result.add(MoreSheetBean(R.drawable.crbt_icon, "设为通知提示音", MoreSheetType.NOTIFICATION))
        result.add(MoreSheetBean(R.drawable.crbt_icon, "设为闹钟铃声", MoreSheetType.ALARM))
        if (showRingBillItem) {
            result.add(MoreSheetBean(R.drawable.crbt_icon, "加入铃单", MoreSheetType.RINGBILL))
        }
        return result
    }

    fun buildRingMenu(): List<MoreSheetBean> {
        val result = mutableListOf<MoreSheetBean>()
        // The RING entry is dropped only when isVipTypeL() and isShowBlackAd() are both true.
        // Either one being false keeps it.
        if (!VipTypeChecker.isVipTypeL() || !App.instance.isShowBlackAd()) {
            result.add(
                MoreSheetBean(
                    R.drawable.set_ringing_tone_icon,
                    if (VipTypeChecker.isVipTypeM()) "设为铃声" else "设铃声",
                    MoreSheetType.RING
                )
            )
        }
        result.add(MoreSheetBean(R.drawable.share_icon, "分享", MoreSheetType.SHARE))
        result.add(MoreSheetBean(R.drawable.upload_icon, "下载", MoreSheetType.UPLOAD))
        result.add(MoreSheetBean(R.drawable.favorite_icon, "收藏", MoreSheetType.FAVORITE))
        if (!ConfigStore.isCrbtDisabled()) {
            result.add(
                MoreSheetBean(
                    R.drawable.crbt_icon,
                    if (VipTypeChecker.isVipTypeM()) "设为彩铃" else "设彩铃",
                    MoreSheetType.CRBT
                )
            )
        }
        // DETAIL is shown only when none of the six listed VIP type checks is true.
        if (!VipTypeChecker.isVipTypeM() &&
            !VipTypeChecker.isVipTypeK() &&
            !VipTypeChecker.isVipTypeY() &&
            !VipTypeChecker.isVipTypeT() &&
            !VipTypeChecker.isVipTypeX() &&
            !VipTypeChecker.isVipTypeH()
        ) {
            result.add(MoreSheetBean(R.drawable.see_detail_icon, "查看详情", MoreSheetType.DETAIL))
        }
        return result
    }

    /**
     * Unlike buildRingMenu, RING is always present here. A DELETE entry takes the place of DETAIL,
     * and its label also depends on isVipTypeO.
     */
    fun buildListMenu(): List<MoreSheetBean> {
        val result = mutableListOf<MoreSheetBean>()
        result.add(
            MoreSheetBean(
                R.drawable.set_ringing_tone_icon,
                if (VipTypeChecker.isVipTypeM() || VipTypeChecker.isVipTypeO()) "设为铃声" else "设铃声",
                MoreSheetType.RING
            )
        )
        result.add(MoreSheetBean(R.drawable.share_icon, "分享", MoreSheetType.SHARE))
        result.add(MoreSheetBean(R.drawable.upload_icon, "下载", MoreSheetType.UPLOAD))
        result.add(MoreSheetBean(R.drawable.favorite_icon, "收藏", MoreSheetType.FAVORITE))
        if (!ConfigStore.isCrbtDisabled()) {
            result.add(
                MoreSheetBean(
                    R.drawable.crbt_icon,
                    if (VipTypeChecker.isVipTypeM() || VipTypeChecker.isVipTypeO()) "设为彩铃" else "设彩铃",
                    MoreSheetType.CRBT
                )
            )
        }
        // DELETE is left out only for isVipTypeH. Handling the tap is up to the delete callback
        // passed to handleMoreSheetClick.
        if (!VipTypeChecker.isVipTypeH()) {
            result.add(
                MoreSheetBean(
                    R.drawable.see_detail_icon,
                    if (VipTypeChecker.isVipTypeM() || VipTypeChecker.isVipTypeO()) "移除该铃声" else "删除",
                    MoreSheetType.DELETE
                )
            )
        }
        return result
    }

    /**
     * Dispatches on moreSheetBean.type. DETAIL and DELETE only run the caller's lambdas, which
     * default to doing nothing, and any other type falls into the empty else branch. isCollected
     * must reflect the current state, because it alone decides whether FAVORITE sends a collect or
     * an uncollect request.
     */
    fun handleMoreSheetClick(
        activity: AdBaseActivity<*, *>,
        moreSheetBean: MoreSheetBean,
        ringtoneBean: RingtoneBean,
        toDetail: () -> Unit = {},
        delete: () -> Unit = {},
        isCollected: Boolean = false
    ) {
        when (moreSheetBean.type) {
            MoreSheetType.RING -> {
                // This goes through a rewarded ad rather than setting the ring directly. The
                // dialog appears only if the ad's callback fires.
                setRingAfterAd(activity, activity.supportFragmentManager, buildMusicItem(ringtoneBean))
            }

            MoreSheetType.SHARE -> {
                val shareDialog = ShareDialog(activity)
                shareDialog.ringtone = ringtoneBean
                shareDialog.show()
            }

            MoreSheetType.UPLOAD -> {
                UploadHelper.download(activity, buildMusicItem(ringtoneBean))
            }

            MoreSheetType.FAVORITE -> {
                if (!isCollected) {
                    collectRing(activity, ringtoneBean.id)
                } else {
                    cancelCollectRing(activity, ringtoneBean.id)
                }
            }

            MoreSheetType.DETAIL -> toDetail()
            MoreSheetType.DELETE -> delete()
            MoreSheetType.CRBT -> {
                PrivacyDialogHelper.setCrbtRing(activity, ringtoneBean.id)
            }

            // CALLSHOW, NOTIFICATION and ALARM differ only in the first argument passed to
            // setSystemRing: 1, 2 and 3 respectively. The last argument here is true, whereas
            // SetRingListener passes false.
            MoreSheetType.CALLSHOW -> {
                val musicItem = buildMusicItem(ringtoneBean)
                SystemRingHelper.setSystemRing(
                    1,
                    musicItem.title,
                    musicItem.musicId,
                    musicItem.uri,
                    activity,
                    true
                )
            }

            MoreSheetType.NOTIFICATION -> {
                val musicItem = buildMusicItem(ringtoneBean)
                SystemRingHelper.setSystemRing(
                    2,
                    musicItem.title,
                    musicItem.musicId,
                    musicItem.uri,
                    activity,
                    true
                )
            }

            MoreSheetType.ALARM -> {
                val musicItem = buildMusicItem(ringtoneBean)
                SystemRingHelper.setSystemRing(
                    3,
                    musicItem.title,
                    musicItem.musicId,
                    musicItem.uri,
                    activity,
                    true
                )
            }

            MoreSheetType.RINGBILL -> {
                // The dialog is given only the ringtone id and is tagged with its class's simple
                // name.
                RingBillDialog.newInstance(ringtoneBean.id).show(activity.supportFragmentManager, RingBillDialog::class.java.simpleName)
            }

            else -> {}
        }
    }

    /**
     * The callback sets shouldShowAfterAd before posting, so the first delayed check finds it
     * true.
     */
    fun setRingAfterAd(
        activity: AdBaseActivity<*, *>,
        fragmentManager: FragmentManager,
        musicItem: MusicItem
    ) {
        activity.startRewardVideoAD(
            callback = {
                shouldShowAfterAd = true
                postSetRingDialog(activity,fragmentManager,musicItem)
            }
        )
    }

    /**
     * The post runs 200 ms later on the main looper. If the flag is set, it shows the dialog,
     * which clears the flag, and then posts again. That second post sees false and stops. So a
     * single ad callback yields one dialog and one no-op follow-up post, and nothing runs while
     * the flag stays false.
     */
    private fun postSetRingDialog(activity: AdBaseActivity<*, *>,fragmentManager: FragmentManager, musicItem: MusicItem){
        Handler(Looper.getMainLooper()).postDelayed({
            if(shouldShowAfterAd) {
                showSetRingDialog(activity,fragmentManager,musicItem)
                postSetRingDialog(activity,fragmentManager,musicItem)
            }
        },200)
    }

    private fun showSetRingDialog(activity: AdBaseActivity<*, *>,fragmentManager: FragmentManager, musicItem: MusicItem){
        // Any one of these seven VIP type checks selects the bottom-sheet variant. Otherwise the
        // plain SetRingDialog is used, and both get the same listener type.
        val currentDialog = if (VipTypeChecker.isVipTypeR() ||
            VipTypeChecker.isVipTypeD() ||
            VipTypeChecker.isVipTypeN() ||
            VipTypeChecker.isVipTypeK() ||
            VipTypeChecker.isVipTypeY() ||
            VipTypeChecker.isVipTypeT() ||
            VipTypeChecker.isVipTypeX()
        ) {
            BottomSetRingDialog(SetRingListener(musicItem, activity))
        } else {
            SetRingDialog(SetRingListener(musicItem, activity))
        }
        // Both variants are shown under the SetRingDialog tag. The flag is cleared after show is
        // called, which is what stops the re-post in postSetRingDialog.
        currentDialog.show(fragmentManager, SetRingDialog::class.java.simpleName)
        shouldShowAfterAd = false
    }

    /**
     * Sends the same request as collectRing, with isCollect set to 2 instead of 1. The coroutine
     * runs in the activity's lifecycleScope, so it is cancelled if the activity is destroyed
     * before the request returns.
     */
    private fun cancelCollectRing(activity: AdBaseActivity<*, *>, ringId: String) {
        activity.lifecycleScope.launch {
            val paramsMap = HashMap<String, Any>()
            paramsMap.put("id", ringId)
            paramsMap.put("type", 1)
            paramsMap.put("isCollect", 2)
            LogUtil.d("kml", "收藏id:" + ringId)
            val resultState = ApiClient.request {
                ringCollectRingRequest(paramsMap)
            }
            // The toast appears only on success; a failure gets the default handling.
            resultState.onSuccess {
                ToastUtil.showShort("取消收藏成功")
            }.handleFailure()
        }
    }

    /**
     * isCollect 1 marks the ring as collected. The success toast is the only local effect, and
     * nothing updates the caller's isCollected value.
     */
    private fun collectRing(activity: AdBaseActivity<*, *>, ringId: String) {
        activity.lifecycleScope.launch {
            val paramsMap = HashMap<String, Any>()
            paramsMap.put("id", ringId)
            paramsMap.put("type", 1)
            paramsMap.put("isCollect", 1)
            LogUtil.d("kml", "收藏id:" + ringId)
            val resultState = ApiClient.request {
                ringCollectRingRequest(paramsMap)
            }
            resultState.onSuccess {
                ToastUtil.showShort("收藏成功")
            }.handleFailure()
        }
    }

    /**
     * Fetches the ring info and reports whether it is collected. The callback runs only on
     * success, so the caller gets no result when the request fails.
     */
    fun queryIsCollected(activity: AdBaseActivity<*, *>, id: String, onSuccess: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            val paramsMap = HashMap<String, Any>()
            paramsMap.put("id", id)
            LogUtil.d("kml", "获取音频信息id:" + id)
            val resultState = ApiClient.request {
                ringInfoRequest(paramsMap)
            }
            resultState.onSuccess { data ->
                onSuccess(1 == data.data?.isCollect?.toIntOrNull() ?: 0)
            }.handleFailure()
        }
    }

    /**
     * Type 4 from the dialog goes to RingReceiverHelper, and every other type goes to
     * SystemRingHelper with the same item. Both calls pass false as the last argument.
     */
    private class SetRingListener(
        private val item: MusicItem,
        private val activity: AdBaseActivity<*, *>
    ) : SetRingDialog.SureListener {
        override fun onSelected(type: Int) {
            if (type == 4) {
                RingReceiverHelper.setRing(
                    item.uri,
                    item.title,
                    item.musicId,
                    activity,
                    false
                )
            } else {
                SystemRingHelper.setSystemRing(
                    type,
                    item.title,
                    item.musicId,
                    item.uri,
                    activity,
                    false
                )
            }
        }

        /**
         * Left empty on purpose, since dismissing the dialog needs no handling here.
         */
        override fun dismiss() {
        }
    }

    /**
     * Numeric fields arrive as strings and fall back to 0 when they don't parse. For example, a
     * duration of "12" gives 12, and "" or "1.5" gives 0. autoDuration() is then applied to the
     * builder after the parsed value has been set.
     */
    private fun buildMusicItem(ringtoneBean: RingtoneBean): MusicItem {
        return MusicItem.Builder()
            .setMusicId(ringtoneBean.id)
            .setTitle(ringtoneBean.musicName)
            .setArtist(ringtoneBean.singer)
            .setAlbum(ringtoneBean.desc)
            .setDuration(ringtoneBean.duration.toIntOrNull() ?: 0)
            .autoDuration()
            .setPlayCount(ringtoneBean.playCount.toIntOrNull() ?: 0)
            .setUri(ringtoneBean.url)
            .setIconUri(ringtoneBean.iconUrl)
            .build()
    }

    /**
     * Sets only the id, title and uri, so every other MusicItem field keeps the builder's default,
     * unlike buildMusicItem.
     */
    fun createMusicItem(
        id: String,
        title: String,
        uri: String
    ): MusicItem {
        return MusicItem.Builder()
            .setMusicId(id)
            .setTitle(title)
            .setUri(uri)
            .build()
    }
}
