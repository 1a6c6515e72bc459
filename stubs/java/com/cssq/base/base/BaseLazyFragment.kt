// Stand-in for the maker's base SDK (com.cssq.base): the data binding fragment base the app's
// fragments extend; lazyLoadData runs the first time the fragment is shown. Its ad helpers are the
// host activity's: no ad is shown.
package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus

abstract class BaseLazyFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM
    private var loaded = false

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    abstract fun lazyLoadData()
    open fun initVar() {}
    open fun loadData() {}
    open fun regEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[AdBaseActivity.viewModelClass(javaClass) as Class<VM>]
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun isFragmentVisible(): Boolean = isResumed && !isHidden

    /** Loads a feed ad into the container through the host activity; no ad is shown. */
    fun adStartFeed(container: ViewGroup) {
        (activity as? AdBaseActivity<*, *>)?.adStartFeed(container)
    }

    /** Plays a reward video through the host activity, which ends it at once as rewarded. */
    fun startRewardVideoAD(onReward: (() -> Unit)? = null) {
        (activity as? AdBaseActivity<*, *>)?.startRewardVideoAD(onReward = onReward)
    }
}
