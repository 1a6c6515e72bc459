/*
 * Lists the device's default ringtone, alarm and notification sounds plus a stored charge sound
 * name, and lets the user preview one of them at a time. The Ringtone fields and the preview click
 * handlers are rebuilt in onResume, and onDestroy stops those fields, so it expects onResume to
 * have run first. Each preview toggle pauses the shared PlayerViewModel playback, clears the other
 * toggles and stops the other sounds before playing its own. The change buttons post a
 * ToHomeFragmentEvent and close the screen.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityCurrentRingBinding
import com.obsadex.ringelves.event.ToHomeFragmentEvent
import com.obsadex.ringelves.util.RingtonePlayer
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.MMKVUtil
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.EventBus
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder
import unnamed.VipTypeChecker

class CurrentRingActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityCurrentRingBinding>() {

    /**
     * Scoped to this activity and created on first use, which is the PlayerBinder.bind call in
     * initView.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    /**
     * Assigned in onResume from the system defaults; read by the click handlers at click time, so
     * they always use the latest instances.
     */
    private lateinit var ringtone: Ringtone
    private lateinit var alarm: Ringtone
    private lateinit var notification: Ringtone

    companion object {
        /**
         * Entry point for other screens; no extras are passed.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CurrentRingActivity::class.java))
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_current_ring
    }

    override fun initView() {
        // VIP users get a light status bar font; the other branch keeps the library default.
        if (VipTypeChecker.isVipType()) {
            ImmersionBar.with(this).titleBar(com.cssq.ad.R.id.top).titleBarMarginTop(com.cssq.ad.R.id.top).statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this).titleBar(com.cssq.ad.R.id.top).titleBarMarginTop(com.cssq.ad.R.id.top).init()
        }
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.layoutCommonTitle.tvTitle.text = "当前铃声"
        mDataBinding.layoutCommonTitle.ivBack.setOnClickListener(this::onBackClicked)
        mDataBinding.layoutCommonTitle.ivSetting.visibility = View.GONE
        adStartFeed(mDataBinding.feedAdContainer)
        adStartInterstitial()

        // Call and lock buttons post event value 0, ring and charge buttons post 11; each then
        // finishes this screen.
        mDataBinding.tvCallChange.clickDelay {
            EventBus.getDefault().post(ToHomeFragmentEvent(0))
            finish()
        }
        mDataBinding.tvRingChange.clickDelay {
            EventBus.getDefault().post(ToHomeFragmentEvent(11))
            finish()
        }
        mDataBinding.tvChargeChange.clickDelay {
            EventBus.getDefault().post(ToHomeFragmentEvent(11))
            finish()
        }
        mDataBinding.tvLockChange.clickDelay {
            EventBus.getDefault().post(ToHomeFragmentEvent(0))
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        alarm.stop()
        notification.stop()
        ringtone.stop()
        // Also stops the custom charge sound, which none of the three Ringtone fields covers.
        RingtonePlayer.getInstance().stop()
    }

    override fun onResume() {
        super.onResume()
        // The previews of the last resume are stopped before they are replaced.
        if (::ringtone.isInitialized) {
            ringtone.stop()
            alarm.stop()
            notification.stop()
        }
        // 设置默认
        ringtone = RingtoneManager.getRingtone(requireContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        alarm = RingtoneManager.getRingtone(requireContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        notification = RingtoneManager.getRingtone(
            requireContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // Titles are resolved on each resume, so a default changed in system settings shows when
        // the user returns.
        mDataBinding.ringName.text = ringtone.getTitle(requireContext())
        mDataBinding.alarmName.text = alarm.getTitle(requireContext())
        mDataBinding.notificationName.text = notification.getTitle(requireContext())
        // 未设置充电提示音时显示通知铃声
        if(MMKVUtil.get("CHARGE_SOURCE_NAME", "未知") =="未知"){
            mDataBinding.chargeName.text = notification.getTitle(requireContext())
        }else {
            mDataBinding.chargeName.text = MMKVUtil.get("CHARGE_SOURCE_NAME", "未知")
        }
        // Handlers are reattached on each resume and replace the previous listeners on the same
        // views.
        mDataBinding.ivCallStatus.clickDelay {
            playerViewModel.pause()
            // Selecting plays the sound and deselecting stops it; a second tap therefore stops the
            // preview.
            it.isSelected = !it.isSelected // 切换选中状态
            if(it.isSelected){
                mDataBinding.ivRingStatus.isSelected=false
                mDataBinding.ivLockStatus.isSelected=false
                mDataBinding.ivChargeStatus.isSelected=false

                ringtone.play()
                notification.stop()
                alarm.stop()
                RingtonePlayer.getInstance().stop()
            }else {
                ringtone.stop()
            }
        }
        // This toggle previews the notification sound, not the ringtone.
        mDataBinding.ivRingStatus.clickDelay {
            playerViewModel.pause()
            it.isSelected = !it.isSelected // 切换选中状态
            if(it.isSelected){
                mDataBinding.ivCallStatus.isSelected=false
                mDataBinding.ivLockStatus.isSelected=false
                mDataBinding.ivChargeStatus.isSelected=false

                notification.play()
                ringtone.stop()
                alarm.stop()
                RingtonePlayer.getInstance().stop()
            }else {
                notification.stop()
            }
        }
        // This toggle previews the alarm sound.
        mDataBinding.ivLockStatus.clickDelay {
            playerViewModel.pause()
            it.isSelected = !it.isSelected // 切换选中状态
            if(it.isSelected){
                mDataBinding.ivCallStatus.isSelected=false
                mDataBinding.ivRingStatus.isSelected=false
                mDataBinding.ivChargeStatus.isSelected=false

                alarm.play()
                notification.stop()
                ringtone.stop()
                RingtonePlayer.getInstance().stop()
            }else {
                alarm.stop()
            }
        }
        mDataBinding.ivChargeStatus.clickDelay {
            playerViewModel.pause()
            // Read on each click to choose between the notification fallback and the saved file,
            // matching the label rule in onResume.
            val chargeSourceName = MMKVUtil.get<String>("CHARGE_SOURCE_NAME", "未知")
            it.isSelected = !it.isSelected // 切换选中状态
            if(it.isSelected){
                mDataBinding.ivCallStatus.isSelected=false
                mDataBinding.ivRingStatus.isSelected=false
                mDataBinding.ivLockStatus.isSelected=false
                // With no saved name the notification sound stands in, as on the label.
                if(chargeSourceName == "未知"){
                    notification.play()
                    ringtone.stop()
                    alarm.stop()
                }else {
                    notification.stop()
                    ringtone.stop()
                    alarm.stop()
                    // A missing path yields the empty-string default; the completion callback does
                    // nothing.
                    RingtonePlayer.getInstance().play(MMKVUtil.get<String>("CHARGE_SOURCE_PATH", "")
                    ) {

                    }
                }
            }else {
                // Stops the same source that the selected branch would have started for this name.
                if(chargeSourceName == "未知"){
                    notification.stop()
                }else {
                    RingtonePlayer.getInstance().stop()
                }
            }
        }

    }

    /**
     * Nothing is observed; all state is read directly in onResume and in the click handlers.
     */
    override fun initDataObserver() {

    }
}
