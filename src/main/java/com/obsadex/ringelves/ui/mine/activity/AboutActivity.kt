/*
 * Builds the About screen. initView styles the title bar by build flavor, calls initListener, then
 * fills in the version label and app name. initListener sends the service and policy rows to
 * WebViewActivity with a url, opens a contact dialog for feedback, and shows a toast for the
 * update row. For some flavors it also loads an extra-info block whose link opens in
 * WebViewActivity.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.databinding.ActivityAboutBinding
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.cssq.startover_lib.ConfigProvider
import com.cssq.startover_lib.StartoverManager
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.hncj.android.extrainfo.ExtraInfoLayout
import com.hncj.android.extrainfo.ExtraInfoLoader
import com.xnxzm.xreeringtone.R
import unnamed.DefaultConfigProvider
import unnamed.VipTypeChecker
import unnamed.parseColor

/**
 * Because of the delegation, the unqualified getExtraInfoId and getExtraInfoKey calls in
 * initListener resolve to DefaultConfigProvider.
 */
class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() , ConfigProvider by DefaultConfigProvider() {


    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initListener() {

        mDataBinding.llService.setOnClickListener(::onServiceClick)
        mDataBinding.llPolicy.setOnClickListener(::onPolicyClick)
        mDataBinding.llFeedback.setOnClickListener(::onFeedbackClick)
        // Kilo, Xray, Oscar and Hotel look for extra_info_layout. The block runs only when the
        // layout has that view, since findViewById returns null otherwise. Oscar also matches the
        // branch below, so both lookups run for it.
        if (VipTypeChecker.isFlavorKilo() || VipTypeChecker.isFlavorXray() || VipTypeChecker.isFlavorOscar() || VipTypeChecker.isFlavorHotel()) {
            //加载附加信息
            val extraInfoLayout = findViewById<ExtraInfoLayout>(R.id.extra_info_layout)
            extraInfoLayout?.let {
                ExtraInfoLoader(it)
                    .load(
                        lifecycleScope, getExtraInfoId(),
                        getExtraInfoKey()
                    ) { extraInfo ->
                        extraInfo.link?.let {
                            val intent = Intent(requireContext(), WebViewActivity::class.java)
                            intent.putExtra("url", it)
                            startActivity(intent)
                        }

                    }
            }

        }
        // ll_update is found by id rather than through the binding, so layouts without it get no
        // handler. A tap only shows a fixed "already the latest version" toast and makes no update
        // check.
        val view: View? = findViewById(R.id.ll_update)
        if (view != null) {
            view.clickDelay{
                showToast("已是最新版")
            }
        }
        // This branch looks up the camel-case id extraInfoLayout and takes its id and key from
        // StartoverManager's config instead of the delegated provider.
        if (VipTypeChecker.isFlavorMike() || VipTypeChecker.isFlavorYankee() || VipTypeChecker.isFlavorIndia() || VipTypeChecker.isFlavorSierra() || VipTypeChecker.isFlavorOscar()) {
            //加载附加信息
            val extraInfoLayout = mDataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)
            extraInfoLayout?.let {
                ExtraInfoLoader(it)
                    .load(
                        lifecycleScope, StartoverManager.getConfig().getExtraInfoId(),
                        StartoverManager.getConfig().getExtraInfoKey()

                    ) { extraInfo ->
                        extraInfo.link?.let {
                            val intent = Intent(this, WebViewActivity::class.java)
                            intent.putExtra("url", it)
                            startActivity(intent)
                        }

                    }
            }

        }
    }

    private fun onServiceClick(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // Both agreement urls carry a fixed appId and use the build channel as aliasCode.
        intent.putExtra("url", "http://agreement.example/service?appId=310&aliasCode=${AppInfo.channel}")
        startActivity(intent)
    }

    private fun onPolicyClick(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", "http://agreement.example/policy?appId=310&aliasCode=${AppInfo.channel}")
        startActivity(intent)
    }

    private fun onFeedbackClick(view: View) {
        PrivacyDialogHelper.showContactDialog(this)
    }

    override fun initView() {

        // Sierra keeps whatever title the layout itself sets.
        if (!VipTypeChecker.isFlavorSierra()){
            mDataBinding.includeTitle.tvTitle.text = "关于我们"
        }

        mDataBinding.includeTitle.ivBack.setOnClickListener { view -> onBackClick(view) }

        // Only the first flavor that matches is styled. Delta changes the back icon and title
        // colour to white but leaves the status bar alone. Hotel only switches the status bar to
        // light font. Any flavor not listed keeps the layout defaults.
        if (VipTypeChecker.isFlavorDelta()) {
            mDataBinding.includeTitle.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            mDataBinding.includeTitle.tvTitle.setTextColor(parseColor("#FFFFFF"))
        } else if (VipTypeChecker.isFlavorGolf() ||  VipTypeChecker.isFlavorIndia() ) {
            mDataBinding.includeTitle.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            mDataBinding.includeTitle.tvTitle.setTextColor(parseColor("#FFFFFF"))
            ImmersionBar.with(this@AboutActivity)
                .statusBarDarkFont(false)
                .init()
        } else if (VipTypeChecker.isFlavorHotel()) {
            ImmersionBar.with(this@AboutActivity)
                .statusBarDarkFont(false)
                .init()
        } else if (VipTypeChecker.isFlavorOscar()) {

            mDataBinding.includeTitle.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            mDataBinding.includeTitle.tvTitle.setTextColor(parseColor("#FFFFFF"))
            ImmersionBar.with(this@AboutActivity)
                .statusBarDarkFont(false)
                .init()
        }

        initListener()

        // Branches are checked in order, so the first match wins. For example, with versionName
        // 1.2.0 and channel abc, Papa, Mike and Xray show "v 1.2.0 abc", while Kilo, Yankee and
        // India show "abc  v 1.2.0". Sierra puts the channel and the version on separate lines.
        mDataBinding.tvVersion.text = if (VipTypeChecker.isFlavorPapa() || VipTypeChecker.isFlavorMike() || VipTypeChecker.isFlavorXray()
        ) {
            "v ${AppInfo.versionName} ${AppInfo.channel}"
        } else if (VipTypeChecker.isFlavorKilo() || VipTypeChecker.isFlavorYankee() || VipTypeChecker.isFlavorIndia()
        ) {
            "${AppInfo.channel}  v ${AppInfo.versionName}"
        } else if (VipTypeChecker.isFlavorSierra()) {
            "${AppInfo.channel}\n版本号${AppInfo.versionName}"
        } else if (VipTypeChecker.isFlavorHotel() ){
            "V${AppInfo.versionName} ${AppInfo.channel}"
        } else {
            "当前版本： ${AppInfo.versionName} ${AppInfo.channel}"
        }
        // The app name is fixed text for every flavor and replaces whatever the layout sets.
        mDataBinding.tvAppName.text = "多多铃声大全"

    }


    /**
     * This screen has no LiveData to observe.
     */
    override fun initDataObserver() {}

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    /**
     * Hands the base activity the title's status-bar placeholder view.
     */
    override fun statusBarView(): View {
        return mDataBinding.includeTitle.vStatusBar
    }
}
