// Stand-in for the maker's base SDK (com.cssq.base): the data binding activity base the app's
// screens extend. Its ad helpers show no ad: a feed or interstitial call does nothing but call back,
// a splash or reward-video call ends at once as finished, so the code behind it runs.
package com.cssq.base.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cssq.base.listener.SQFeedAdListener
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

abstract class AdBaseActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    open fun initVar() {}
    open fun loadData() {}
    open fun regEvent(): Boolean = false
    open fun statusBarView(): View? = null
    open fun statusBarIsDark(): Boolean = true

    /** Whether an interstitial is shown as the screen opens. */
    open fun enterLoadInterstitialAd(): Boolean = false

    /** Called when the app comes back from the background to this screen. */
    open fun fromBack() {}

    private var stopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass) as Class<VM>]
        if (regEvent()) EventBus.getDefault().register(this)
        ImmersionBar.with(this).apply {
            statusBarView()?.let { statusBarView(it) }
            statusBarDarkFont(statusBarIsDark())
        }.init()
        initVar()
        initView()
        initDataObserver()
        loadData()
        if (enterLoadInterstitialAd()) adStartInterstitial()
    }

    override fun onStart() {
        super.onStart()
        if (stopped && startedActivities == 0) fromBack()
        startedActivities++
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        startedActivities--
        stopped = true
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun requireContext(): Context = this

    fun requireActivity(): AppCompatActivity = this

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** Loads a feed ad into the container; no ad here, so the container stays empty. */
    fun adStartFeed(container: ViewGroup, listener: SQFeedAdListener? = null) {
        listener?.onAdLoadedFail()
    }

    /** Shows an interstitial ad, then calls back; no ad here, so it calls back at once. */
    fun adStartInterstitial(callback: (() -> Unit)? = null) {
        callback?.invoke()
    }

    /**
     * Plays a reward video, then calls back; no ad here, so it ends at once as rewarded and
     * closed. Callers name the callbacks differently; every success-type callback runs.
     */
    fun startRewardVideoAD(
        callback: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        onAdClose: (() -> Unit)? = null,
        onSkip: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
        onADDismiss: (() -> Unit)? = null,
        onADFailed: (() -> Unit)? = null
    ) {
        onReward?.invoke()
        onSuccess?.invoke()
        callback?.invoke()
        onAdClose?.invoke()
        onADDismiss?.invoke()
    }

    /** Shows the cold-launch splash ad in the container; no ad here, so it finishes at once. */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
        onFinish()
    }

    /** Shows the hot-launch splash ad in the container; no ad here, so it finishes at once. */
    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
        onFinish()
    }

    companion object {
        /** How many of the app's screens are started; 0 while the app is in the background. */
        private var startedActivities = 0

        /** The ViewModel class from the first type argument of the nearest generic superclass. */
        fun viewModelClass(cls: Class<*>): Class<*> {
            var c: Class<*>? = cls
            while (c != null) {
                val type = c.genericSuperclass
                if (type is ParameterizedType) {
                    return when (val arg = type.actualTypeArguments[0]) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as Class<*>
                        else -> ViewModel::class.java
                    }
                }
                c = c.superclass
            }
            return ViewModel::class.java
        }
    }
}
