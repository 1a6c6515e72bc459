package com.obsadex.ringelves.ui.mine.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.event.ZFBResultEvent
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.obsadex.ringelves.repository.bean.WechatPayBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.UserManager
import unnamed.VipRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The membership screen: the plans, the plan and pay method chosen, the pay orders, and the
 * membership as the server reports it.
 */
class VipActivityViewModel : BaseViewModel<VipRepository>() {
    private val comboList = MutableLiveData<List<VipComboModel>>()
    private val wechatPayData = MutableLiveData<WechatPayBean>()
    /**
     * This stays null until the plans load or the user picks one. Both pay calls do nothing while
     * it is null.
     */
    private var combo: VipComboModel? = null
    /**
     * WeChat is the pay method until setWechatPay changes it.
     */
    private var wechatPay = true

    fun getComboList(): LiveData<List<VipComboModel>> = comboList

    fun getWechatPayData(): LiveData<WechatPayBean> = wechatPayData

    fun isWechatPay(): Boolean = wechatPay

    fun setWechatPay(wechat: Boolean) {
        wechatPay = wechat
    }

    fun selectCombo(combo: VipComboModel) {
        this.combo = combo
    }

    /** The plans; the first is chosen until the user picks another, as the list shows it. */
    fun loadComboList() {
        viewModelScope.launch {
            repository.getComboList().onSuccess {
                // A plan picked before the list arrived is kept. Only an empty choice takes the
                // first plan.
                if (combo == null) combo = it.firstOrNull()
                comboList.value = it
            }.handleFailure()
        }
    }

    /** The membership from the server; the plans are given out again so the screen redraws it. */
    fun refreshMemberInfo() {
        viewModelScope.launch {
            repository.getMemberInfo().onSuccess {
                UserManager.setMemberInfo(it)
                // Posting the same list again makes its observers run, so the screen redraws with
                // the new membership.
                comboList.value?.let { list -> comboList.value = list }
            }
        }
    }

    /** A WeChat order for the chosen plan, to be paid through WeChat. */
    fun payByWechat() {
        // This returns at once when no plan is chosen.
        val id = combo?.id ?: return
        viewModelScope.launch {
            repository.payByWechat(id).onSuccess { wechatPayData.value = it }.handleFailure()
        }
    }

    /** An Alipay order for the chosen plan, paid through the Alipay SDK; a paid one is announced. */
    fun payByAlipay(activity: Activity) {
        val id = combo?.id ?: return
        viewModelScope.launch {
            repository.payByAlipay(id).onSuccess { order ->
                val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(order.orderInfo.orEmpty(), true) }
                // Only resultStatus 9000 counts as paid and posts ZFBResultEvent. Every other
                // status shows 支付失败.
                if (result["resultStatus"] == "9000") {
                    EventBus.getDefault().post(ZFBResultEvent())
                } else {
                    ToastUtil.showShort("支付失败")
                }
            }.handleFailure()
        }
    }
}
