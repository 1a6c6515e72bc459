package com.obsadex.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.obsadex.ringelves.databinding.DialogShareBinding
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.util.WXWrapper
import com.obsadex.ringelves.util.ViewClickUtils
import com.cssq.base.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClipboardHelper

/**
 * Share sheet for one ringtone; set ringtone before the user taps an option.
 */
class ShareDialog(context: Context) : MyBottomSheetDialog(context) {
    private val binding = DialogShareBinding.inflate(LayoutInflater.from(context))
    var ringtone: RingtoneBean? = null
    /**
     * Defaults to a no-op so the click handlers can call it without a null check.
     */
    var shareCallback: (shareType: Int) -> Unit = IgnoreShareCallback
        private set

    init {
        ViewClickUtils.setThrottleClick(binding.ivWechat) {
            ringtone?.let { ringtone ->
                WXWrapper(context).shareToFriend(ringtone, context)
            }
            // Share types: 0 friend, 1 moments, 2 copy link; the callback fires even when ringtone
            // is null.
            shareCallback(0)
        }
        ViewClickUtils.setThrottleClick(binding.ivMoment) {
            ringtone?.let { ringtone ->
                WXWrapper(context).shareToMoments(ringtone, context)
            }
            shareCallback(1)
        }
        ViewClickUtils.setThrottleClick(binding.ivCopy) {
            ringtone?.let { ringtone ->
                ClipboardHelper.copyText(context, ringtone.url)
                ToastUtil.showShort("已复制到剪切板")

            }
            shareCallback(2)
            // Only the copy option closes the sheet here; the WeChat options wait for the auth
            // event.
            dismiss()
        }
        ViewClickUtils.setThrottleClick(binding.btCancel) {
            dismiss()
        }
        setContentView(binding.root)
        window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Registers while shown so WeChatAuthEvent results can close the sheet; onStop, which
        // runs on every dismiss, unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Ignores failed or cancelled results, leaving the sheet open.
        if (event.errCode != 0) {
            return
        }
        when (event.type) {
            2 -> {
                dismiss()
            }
        }
    }

    private object IgnoreShareCallback : (Int) -> Unit {
        override fun invoke(p1: Int) = Unit
    }
}
