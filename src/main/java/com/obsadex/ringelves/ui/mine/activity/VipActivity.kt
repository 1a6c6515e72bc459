/*
 * Drives a membership purchase screen. It styles the page for one of many layout variants chosen
 * through VipTypeChecker, lists the membership plans from VipActivityViewModel, and lets the user
 * choose a plan and a payment method (WeChat or Alipay). A purchase passes through agreement
 * consent, then login, then a permanent-member guard in startPayment before the view model starts
 * the chosen payment. The shared state is the adapter's selectPosition, the agreed consent flag
 * and the autoRenew memory. Login and payment outcomes come back as EventBus events: a successful
 * login resumes the purchase, and a payment result closes the screen.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeLinearLayout
import com.allen.library.shape.ShapeTextView
import com.obsadex.ringelves.databinding.ActivityVipBinding
import com.obsadex.ringelves.event.LoginResultEvent
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.obsadex.ringelves.event.ZFBResultEvent
import com.obsadex.ringelves.repository.bean.BannerModel
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.adapter.MyBannerImageAdapter
import com.obsadex.ringelves.ui.mine.adapter.VipAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.VipActivityViewModel
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.obsadex.ringelves.util.ClickableUrlSpan
import com.obsadex.ringelves.util.ConfigStore
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.obsadex.ringelves.util.WXWrapper
import com.obsadex.ringelves.util.onClickAfterStatusCheck
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.util.ToastUtil
import com.cssq.tools.extension.setDrawableLeft
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.xnxzm.xreeringtone.R
import com.youth.banner.Banner
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import java.math.BigDecimal
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.UserManager
import unnamed.VipTypeChecker
import unnamed.appendClickable
import unnamed.appendText
import unnamed.buildSpan
import unnamed.dp2px
import unnamed.ColorUtils
import unnamed.gone
import unnamed.visible
import unnamed.strikeThrough
import unnamed.toColor
import unnamed.toSafeBigDecimal
import unnamed.toSpan

/**
 * The mDataBinding and mViewModel members come from AdBaseActivity. Almost every method branches
 * on VipTypeChecker style predicates. Adding or changing a style usually means touching initView,
 * setCombo, updateAgreeState and both pay-method click handlers together.
 */
class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {

    //是否同意协议
    private var agreed = false
    private var adShown = false
    /**
     * Created in initView before any plan data arrives. Its selectPosition is the single record of
     * the chosen plan, read by the login handler, handlePurchaseClick, updateAutoRenewTip and both
     * pay-method handlers.
     */
    private var adapter: VipAdapter? = null
    /**
     * Remembers whether a period_type 2 plan was chosen while Alipay was the pay method. It is
     * written only when WeChat is not selected, so onAlipayCheckClick can restore that plan after
     * a detour through WeChat. Example with plans [type 1, type 2]: the user taps index 1 under
     * Alipay, so this becomes true; WeChat then moves the selection to index 0; tapping Alipay
     * again reselects index 1.
     */
    private var autoRenew = false
    override fun statusBarView(): View? {
        return mDataBinding.titleBar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }


    override fun statusBarIsDark(): Boolean {
        return true
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Configures the screen per style, then wires the plan list, payment choices, pay button and
     * agreement row. The plan list is requested last, so the initDataObserver observers fill an
     * adapter that already has its click listener.
     */
    override fun initView() {
        // When the channel equals "004", the ll_vip_1 view is hidden. The ?. lets layouts without
        // that id pass.
        if (AppInfo.channel == "004") {
            findViewById<View>(R.id.ll_vip_1)?.visibility = View.GONE
        }
        mDataBinding.titleBar.tvTitle.text = "会员中心"
        // The when takes the first true predicate in this order. The else branch gives the default
        // dark title text and the black back arrow.
        when {
            VipTypeChecker.isStyleM() -> {
                mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white)
                mDataBinding.titleBar.tvTitle.text = ""
                mDataBinding.titleBar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_vip_title,
                    0,
                    0,
                    0
                )
            }

            VipTypeChecker.isStyleR() || VipTypeChecker.isStyleD() || VipTypeChecker.isStyleG() || VipTypeChecker.isStyleK() -> {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            }

            VipTypeChecker.isStyleO() -> {
                ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init()
                mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white)
                mDataBinding.titleBar.tvTitle.text = ""
            }
            VipTypeChecker.isStyleV() -> {
                mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white)
                mDataBinding.titleBar.tvTitle.setTextColor("#ffffff".toColor())
            }
            VipTypeChecker.isStyleU() -> {
                mDataBinding.titleBar.tvTitle.setTextColor("#FFFFFF".toColor())
                mDataBinding.titleBar.ivBack.setImageDrawable(resources.getDrawable(R.drawable.ic_back_white))
            }
            VipTypeChecker.isStyleQ() -> {
                mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white)
                mDataBinding.titleBar.tvTitle.setTextColor("#ffffff".toColor())
            }
            VipTypeChecker.isStyleP() -> {
                mDataBinding.titleBar.tvTitle.setTextColor("#FFFFFF".toColor())
                mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white)
            }
            VipTypeChecker.isStyleY() -> {
                mDataBinding.titleBar.tvTitle.setTextColor("#1A1A1A".toColor())
                mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_black)
            }
            VipTypeChecker.isStyleI() -> {
                ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init()
                val datas = ArrayList<BannerModel>().apply {
                    this.add(
                        BannerModel(
                            "", "", "",
                            R.drawable.ic_mine_banner1
                        )
                    )
                    this.add(
                        BannerModel(
                            "", "", "",
                            R.drawable.ic_mine_banner2
                        )
                    )
                    this.add(
                        BannerModel(
                            "", "", "",
                            R.drawable.ic_mine_banner3
                        )
                    )
                }
                val bannerAdapter: MyBannerImageAdapter =
                    MyBannerImageAdapter(datas)
                mDataBinding.root.findViewById<Banner<BannerModel, MyBannerImageAdapter>>(R.id.banner)
                    .setAdapter(bannerAdapter)
            }
            VipTypeChecker.isStyleS() -> {
                // Style S layouts carry their own iv_back, wired here in addition to the title
                // bar's back button below.
                mDataBinding.root.findViewById<View>(R.id.iv_back)?.setOnClickListener {
                    onBackPressed()
                }
            }
            VipTypeChecker.isStyleH() -> {
                ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init()
            }

            else -> {
                mDataBinding.titleBar.tvTitle.setTextColor("#480E0E".toColor())
                mDataBinding.titleBar.ivBack.setImageDrawable(resources.getDrawable(R.drawable.ic_back_black))
            }
        }

        // Every style gets this title bar back handler, on top of the layout-specific iv_back
        // handlers for S and T.
        mDataBinding.titleBar.ivBack.setOnClickListener {
            onBackPressed()
        }
        if (VipTypeChecker.isStyleQ() && AppInfo.channel == "004") {
            // For style Q on channel "004", tv_ad is hidden. There is no ?. here, so the style Q
            // layout must contain tv_ad.
            findViewById<View>(R.id.tv_ad).visibility = View.GONE
        }

        //初始化recyclerview
        mDataBinding.recycler.layoutManager =
            if (VipTypeChecker.isStyleS()) {
                // Styles S and H list plans vertically; every other style shows them as a
                // horizontal strip.
                LinearLayoutManager(requireContext())
            } else if (VipTypeChecker.isStyleH()) {
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
            }

        if (VipTypeChecker.isStyleS()) {
            val decoration = HorizontalDividerItemDecoration.Builder(requireContext())
                .size(dp2px(10))
                .color(0)
                .build()
            mDataBinding.recycler.addItemDecoration(decoration)
        } else if (!VipTypeChecker.isStyleY() && !VipTypeChecker.isStyleI() && !VipTypeChecker.isStyleH()) {
            //设置divider
            val decoration = VerticalDividerItemDecoration.Builder(requireContext())
                .size(if (VipTypeChecker.isStyleK()) dp2px(12) else dp2px(10))
                .color(0)
                .showLastDivider()
                .build()
            mDataBinding.recycler.addItemDecoration(decoration)
        }


        //创建Adapter
        adapter = VipAdapter()
        // Attached empty; rows arrive through setList in the plan-list observer.
        mDataBinding.recycler.adapter = adapter

        //用户信息
        mDataBinding.tvUsername.text = UserManager.getNickname()
        // A VIP whose member info has a null vipExpireTime is labelled a permanent member;
        // otherwise the raw expiry string is shown. Non-VIPs see "not opened". The second
        // plan-list observer repeats this every time the plans load.
        if (UserManager.isVip()) {
            val userInfo = UserManager.getMemberInfo()
            userInfo?.let {
                if (it.vipExpireTime == null) {
                    mDataBinding.tvTime.text = "永久会员"
                } else {
                    mDataBinding.tvTime.text = it.vipExpireTime
                }
            }
            if (VipTypeChecker.isStyleB()) {
                findViewById<View>(R.id.iv_vip_cool).visibility = View.VISIBLE
            }
        } else {
            mDataBinding.tvTime.text = "未开通"
        }
        val url = UserManager.getAvatarUrl()
        // Glide shows the app logo while the avatar loads and also when loading the URL fails.
        Glide.with(mDataBinding.imgPortrait).load(url).centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo).into(mDataBinding.imgPortrait)
        if (VipTypeChecker.isStyleL()) {
            // Style L adds a service-agreement link on the right of the title bar. It opens the
            // membership page in WebViewActivity, with the current channel passed as the alias
            // code.
            mDataBinding.titleBar.tvRight.visibility = View.VISIBLE
            mDataBinding.titleBar.tvRight.text = "服务协议"
            mDataBinding.titleBar.tvRight.setPadding(0, 0, 30, 0)
            mDataBinding.titleBar.tvRight.setTextColor("#FFFFFF".toColor())
            mDataBinding.titleBar.tvRight.setOnClickListener {
                WebViewActivity.start(
                    requireContext(),
                    "http://member.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}"
                )
            }
        }

        //初始化支付方式选中图标
        if (VipTypeChecker.isStyleW() || VipTypeChecker.isStyleE() || VipTypeChecker.isStyleL()
            || VipTypeChecker.isStyleN() || VipTypeChecker.isStyleP() || VipTypeChecker.isStyleV()
            || VipTypeChecker.isStyleM() || VipTypeChecker.isStyleK() || VipTypeChecker.isStyleY()
            || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleO()) {
            // For these styles WeChat starts out checked. Styles Y, I, X, O and S later switch to
            // Alipay through performClick, which updates both the icons and the view model.
            mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_vip_select)
            mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_vip_default)
        } else {
            if (VipTypeChecker.isStyleS()) {
                mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_select_vip)
                mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_default_vip)
            } else {
                mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_select)
                mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_default)
            }
        }
        // The two pay-method rows act as a pair: each handler swaps both icons and tells the view
        // model which method startPayment must use.
        mDataBinding.llPayWechat.setOnClickListener {
            onWechatCheckClick(it)
        }

        mDataBinding.llPayAlipay.setOnClickListener {
            onAlipayCheckClick(it)
        }

        //支付按钮
        mDataBinding.btPay.onClickAfterStatusCheck {
            // These styles go through handlePurchaseClick, which requires consent and then login.
            // Every other style calls startPayment directly, with no consent or login check in
            // this activity.
            if (VipTypeChecker.isStyleK() || VipTypeChecker.isStyleY() || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleS() || VipTypeChecker.isStyleO() || VipTypeChecker.isStyleH()) {
                handlePurchaseClick()
            } else {
                startPayment()
            }
        }
        if (VipTypeChecker.isStyleH()) {
            with(mDataBinding.tvVipProtocol) {
                // Style H writes "please read before opening" followed by a linked agreement
                // title. LinkMovementMethod routes taps on the title to the ClickableUrlSpan,
                // while the row listener flips agreed and then redraws the checkbox.
                setText(SpannedString(SpannableStringBuilder().append("开通前请阅读").apply {
                    val spannedString = "《会员服务协议》"
                    this.append(
                        ConfigStore.buildLinkText(
                            spannedString,
                            ClickableUrlSpan(
                                "http://member.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}",
                                this@VipActivity.getColor(com.cssq.base.R.color.colorPrimary)
                            )
                        )
                    )
                }))
                movementMethod = LinkMovementMethod.getInstance()
                //点击事件
                this.setOnClickListener {
                    //改变是否同意
                    agreed = !agreed
                    //刷新一下状态
                    refreshAgreeState()
                }
            }
        } else if (VipTypeChecker.isStyleK()) {
            with(mDataBinding.tvVipProtocol) {
                // Style K takes its text from buildProtocolText. The transparent highlight color
                // removes the default tap highlight on the link.
                text = buildProtocolText()
                setOnClickListener {
                    //改变是否同意
                    agreed = !agreed
                    //刷新一下状态
                    refreshAgreeState()
                }
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else if (VipTypeChecker.isStyleM()) {
            with(mDataBinding.tvVipProtocol) {
                // Style M keeps consent in the view's isSelected flag, not in agreed, so its row
                // toggle never touches agreed or the checkbox icon.
                setText(SpannedString(SpannableStringBuilder().append("开通前请阅读并同意").apply {
                    val spannedString = "《会员服务协议》"
                    this.append(
                        ConfigStore.buildLinkText(
                            spannedString,
                            ClickableUrlSpan(
                                "http://member.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}",
                                this@VipActivity.getColor(com.cssq.base.R.color.colorPrimary)
                            )
                        )
                    )
                }))


                movementMethod = LinkMovementMethod.getInstance()

                //点击事件
                this.setOnClickListener {
                    //改变是否同意
                    this.isSelected = !isSelected
                }
            }

            // Style M pays through its own btn_pay. Without the selected flag, the agreement
            // dialog appears and payment starts from its confirm callback. This path calls
            // startPayment directly, with no login step.
            mDataBinding.root.findViewById<View>(R.id.btn_pay)?.onClickAfterStatusCheck {
                if (VipTypeChecker.isStyleM()) {
                    if (!mDataBinding.tvVipProtocol.isSelected) {
                        PrivacyDialogHelper.showAgreementDialog(this@VipActivity) {
                            startPayment()
                        }
                    } else startPayment()
                } else startPayment()
            }
        } else if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleI()) {
            // Styles Y, I, X, O, T and S each attach a differently named clickable span to the
            // agreement title. Row taps go to one of the onAgreeRowClick methods, and each of
            // these styles then makes Alipay the default pay method.
            with(mDataBinding.tvVipProtocol) {
                setText(buildSpan {
                    appendText("开通前请阅读并同意")
                    appendClickable("《会员服务协议》", PrimaryMemberPageSpan(this@VipActivity))
                }.build())
                movementMethod = LinkMovementMethod.getInstance()
                //点击事件
                this.setOnClickListener {
                    onAgreeRowClickS(it)
                }
            }
            //默认选中支付宝支付
            mDataBinding.llPayAlipay.performClick()
        } else if (VipTypeChecker.isStyleX()) {
            with(mDataBinding.tvVipProtocol) {
                setText(buildSpan {
                    appendText("开通前请阅读并同意")
                    appendClickable("《会员服务协议》", BrownMemberPageSpan(this@VipActivity))
                }.build())
                movementMethod = LinkMovementMethod.getInstance()
                //点击事件
                this.setOnClickListener {
                    onAgreeRowClickS(it)
                }
            }
            //默认选中支付宝支付
            mDataBinding.llPayAlipay.performClick()
        } else if (VipTypeChecker.isStyleO()) {
            with(mDataBinding.tvVipProtocol) {
                setText(buildSpan {
                    appendText("开通会员即表示同意")
                    appendClickable("《会员服务协议》", CyanMemberPageSpan(this@VipActivity))
                }.build())
                movementMethod = LinkMovementMethod.getInstance()
                //点击事件
                this.setOnClickListener {
                    onAgreeRowClickT(it)
                }
            }
            //默认选中支付宝支付
            mDataBinding.llPayAlipay.performClick()
        } else if (VipTypeChecker.isStyleT()) {
            with(mDataBinding.tvVipProtocol) {
                setText(buildSpan {
                    appendText("开通前请阅读并同意")
                    appendClickable("《会员服务协议》", ThemePrimaryMemberPageSpan(this@VipActivity))
                }.build())
                movementMethod = LinkMovementMethod.getInstance()
                //点击事件
                this.setOnClickListener {
                    onAgreeRowClickU(it)
                }
            }
            //默认选中支付宝支付
            mDataBinding.llPayAlipay.performClick()

            // Style T layouts have their own iv_back. findViewById without ?. expects it to be
            // present.
            mDataBinding.root.findViewById<View>(R.id.iv_back).setOnClickListener {
                onBackPressed()
            }

        } else if (VipTypeChecker.isStyleS()) {
            with(mDataBinding.tvVipProtocol) {
                setText(buildSpan {
                    appendText("开通会员即表示同意")
                    appendClickable("《会员服务协议》", ThemeMemberPageSpan(this@VipActivity))
                }.build())
                movementMethod = LinkMovementMethod.getInstance()
                //点击事件
                this.setOnClickListener {
                    onAgreeRowClickW(it)
                }
            }
            //默认选中支付宝支付
            mDataBinding.llPayAlipay.performClick()
        } else {
            // Remaining styles treat the whole protocol row as a link to the membership page
            // rather than as a consent toggle.
            mDataBinding.tvVipProtocol.apply {
                setOnClickListener {
                    WebViewActivity.start(
                        requireContext(),
                        "http://member.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}"
                    )
                }
            }
        }

        // Selecting a plan moves the highlight and hands the plan to the view model and the price
        // area. For styles Y, T, I, X and S it redraws the auto-renew tip. Under Alipay, autoRenew
        // records whether this is a period_type 2 plan.
        adapter?.setOnItemClickListener { quickAdapter, _, position ->
            adapter?.selectPosition = position
            adapter?.notifyDataSetChanged()
            val data = quickAdapter.getItem(position) as VipComboModel
            mViewModel.selectCombo(data)
            setCombo(data)
            if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleS()) {
                updateAutoRenewTip(data.period_type?.toInt() == 2)
            }
            if (!mViewModel.isWechatPay()) {
                autoRenew = data.period_type?.toInt() == 2
            }
        }
        // The plans come back through getComboList in initDataObserver.
        mViewModel.loadComboList()
    }

    /**
     * 登录结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginResultEvent) {
        // fromPage 1 is the value pay() passes to LoginActivity.start, so only a login started
        // from this purchase flow resumes it. The selected plan is rendered again, and
        // handlePurchaseClick reruns, now past the login check.
        if (event.isSuccess) {
            if (event.fromPage == 1) {
                adapter?.let {
                    setCombo(it.data[it.selectPosition])
                }
                handlePurchaseClick()
            }
        }
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        // Only WeChat events of type 3 close the screen, after telling the user that membership
        // updates within 5 to 10 seconds; other types are ignored.
        if (event.type == 3) {
            ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
            finish()
        }
    }

    override fun initDataObserver() {
        //套餐数据
        mViewModel.getComboList().observe(this) {
            // Each emission replaces all rows. With a non-empty list, the price area shows the
            // plan at selectPosition; for example, with selectPosition 1 and three plans it
            // renders it[1]. An empty list leaves the price area and tips unchanged.
            adapter?.setList(it)
            //设置数据的价格
            if (it.isNotEmpty()) {
                setCombo(adapter?.selectPosition?.let { it1 -> it[it1] } ?: it[0])
                //自动续费提示
                if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleS()) {
                    updateAutoRenewTip(adapter?.selectPosition?.let { position ->
                        it[position].period_type?.toInt() == 2
                    } ?: (it[0].period_type?.toInt() == 2))
                }

                // Here autoRenew follows the first plan, not the selected one, and is only written
                // while WeChat is not the selected method.
                if (!mViewModel.isWechatPay()) {
                    autoRenew = it[0].period_type?.toInt() == 2
                }
            }

        }
        // The view model's WeChat order is copied field by field into the SDK's PayReq and sent
        // through WXWrapper. The outcome returns as a WeChatAuthEvent to onPaySuccessEvent.
        mViewModel.getWechatPayData().observe(this) {
            val req = PayReq()
            req.appId = it.appid
            req.nonceStr = it.noncestr
            req.packageValue = it.`package`
            req.partnerId = it.partnerid
            req.prepayId = it.prepayid
            req.sign = it.sign
            req.timeStamp = it.timestamp
            WXWrapper(requireActivity()).pay(req)
        }

        // A second observer on the same list redraws the membership expiry text, so VIP status is
        // shown fresh every time the plans load.
        mViewModel.getComboList().observe(this) {
            val userManager = UserManager
            //是否为会员
            if (userManager.isVip()) {

                val userInfo = userManager.getMemberInfo()
                userInfo?.let {
                    //更新VIP时间
                    if (userInfo.vipExpireTime == null) {
                        mDataBinding.tvTime.text = "永久会员"
                    } else {
                        mDataBinding.tvTime.text = userInfo.vipExpireTime
                    }
                }
                if (VipTypeChecker.isStyleB()) {
                    findViewById<View>(R.id.iv_vip_cool).visibility = View.VISIBLE
                }
            } else {
                mDataBinding.tvTime.text = "未开通"
            }
        }

    }

    /**
     * 设置是否同意状态
     */
    private fun setAgreed(agreed: Boolean) {
        // The path every onAgreeRowClick handler and the agreement dialog callbacks use to change
        // consent; the checkbox icon is always redrawn right after.
        this.agreed = agreed
        //刷新一下状态
        refreshAgreeState()
    }

    /**
     * Also called directly by the H and K row listeners, which flip agreed themselves.
     */
    private fun refreshAgreeState() {
        updateAgreeState()
    }


    /**
     * Agreement text for style K: a lead-in followed by a tappable agreement title backed by
     * MemberPageLinkSpan.
     */
    private fun buildProtocolText() = buildSpan {
        appendText("开通前请阅读并同意")
        appendClickable("《会员服务协议》", MemberPageLinkSpan(this@VipActivity))
    }.build()

    /**
     * 点击支付
     */
    private fun handlePurchaseClick() {
        //是否同意协议
        if (!agreed) {
            // Without consent, an agreement dialog is shown. For these styles it is also told
            // whether the selected plan is period_type 2, and false when there is no adapter.
            // Confirming sets agreed and re-enters this method, which then reaches pay(). The
            // return ends the current attempt.
            if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleS() || VipTypeChecker.isStyleO()) {
                PrivacyDialogHelper.showAgreementDialog(
                    this,
                    adapter?.let {
                        it.data[it.selectPosition].period_type?.toInt() == 2
                    }
                        ?: false) {
                    setAgreed(true)
                    handlePurchaseClick()
                }
            } else {
                PrivacyDialogHelper.showAgreementDialog(
                    this
                ) {
                    setAgreed(true)
                    handlePurchaseClick()
                }
            }
            return
        }
        // Consent is in place, so the login check comes next.
        pay()
    }

    private fun pay() {
        // When not logged in, login opens with fromPage 1 and this attempt stops;
        // onLoginSuccessEvent resumes the purchase once that login succeeds.
        if (!UserManager.isLoggedIn()) {
            LoginActivity.start(this, 1)
            return
        }
        startPayment()
    }

    private fun startPayment() {
        // A permanent member (a VIP with a null vipExpireTime) gets a toast and no payment. A VIP
        // with an expiry date, or a non-VIP, continues to payment.
        if (UserManager.isVip()) {
            val userInfo = UserManager.getMemberInfo()
            userInfo?.let {
                if (it.vipExpireTime == null) {
                    ToastUtil.showShort("您已经是永久会员")
                    return
                }
            }
        }

        // The method last chosen through the row handlers decides the payment. WeChat continues in
        // the getWechatPayData observer; Alipay is given this activity to run its flow.
        if (mViewModel.isWechatPay()) {
            mViewModel.payByWechat()
        } else {
            mViewModel.payByAlipay(this)
        }
    }

    /**
     * 更新同意状态
     */
    private fun updateAgreeState() {
        //这里用改变图标来实现效果
        val agreeImg = when {
            // Picks the checked or unchecked icon per style: Q has its own checked icon only, B
            // and T have their own pairs, S, X and H share a pair, and everything else falls back
            // to the default pair.
            agreed -> when {
                VipTypeChecker.isStyleQ() -> {
                    R.drawable.icon_confirm_select_green
                }

                VipTypeChecker.isStyleB() -> {
                    R.drawable.icon_confirm_select_cool
                }

                VipTypeChecker.isStyleT() -> {
                    R.drawable.icon_confirm_vip_select
                }

                VipTypeChecker.isStyleS() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleH() -> {
                    R.drawable.icon_confirm_select_vip
                }

                else -> {
                    R.drawable.icon_confirm_select
                }
            }

            else -> when {
                VipTypeChecker.isStyleB() -> {
                    R.drawable.icon_confirm_default_cool
                }

                VipTypeChecker.isStyleT() -> {
                    R.drawable.icon_confirm_vip_default
                }

                VipTypeChecker.isStyleS() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleH() -> {
                    R.drawable.icon_confirm_default_vip
                }

                else -> {
                    R.drawable.icon_confirm_default
                }
            }
        }

        // Drawn as the protocol row's left compound drawable, so the checkbox sits beside the
        // agreement text.
        mDataBinding.tvVipProtocol.setDrawableLeft(agreeImg)
        // Style T also recolors the pay button's text and fill to reflect consent. The button
        // stays clickable either way, and handlePurchaseClick still enforces consent.
        if (VipTypeChecker.isStyleT()) {
            val tvPay = mDataBinding.root.findViewById<ShapeTextView>(R.id.btPay)
            if (agreed) {
                tvPay.setTextColor("#FFFFFFFF".toColor())
                tvPay.shapeBuilder?.setShapeSolidColor("#FF8062FF".toColor())?.into(tvPay)
            } else {
                tvPay.setTextColor("#FF666666".toColor())
                tvPay.shapeBuilder?.setShapeSolidColor("#FFDEDEDE".toColor())?.into(tvPay)
            }
        }
    }

    private fun onWechatCheckClick(it: View) {
        // Sets the WeChat-checked icons per style group. Style O also swaps the row backgrounds to
        // show which row is chosen.
        if (VipTypeChecker.isStyleW() || VipTypeChecker.isStyleE() || VipTypeChecker.isStyleL() || VipTypeChecker.isStyleN() || VipTypeChecker.isStyleP() || VipTypeChecker.isStyleV() || VipTypeChecker.isStyleM()
            || VipTypeChecker.isStyleY() || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX()
        ) {
            mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_vip_select)
            mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_vip_default)
        } else {
            when {
                VipTypeChecker.isStyleO() -> {
                    mDataBinding.llPayWechat.setBackgroundResource(R.drawable.bg_vip_select)
                    mDataBinding.llPayAlipay.setBackgroundResource(R.drawable.bg_vip_select_no)
                    mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_select)
                    mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_default)
                }

                VipTypeChecker.isStyleS() -> {
                    mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_select_vip)
                    mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_default_vip)
                }

                else -> {
                    mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_select)
                    mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_default)
                }
            }
        }
        //选中微信支付
        mViewModel.setWechatPay(true)

        // For these styles, WeChat turns the adapter's auto-renew flag off. If the selected plan
        // is period_type 2, the selection jumps to the first period_type 1 plan; because that plan
        // is type 1, the tip is redrawn in its non-renewing form. Example: [type 1, type 2] with
        // index 1 selected ends at index 0.
        if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleS() || VipTypeChecker.isStyleO()) {
            adapter?.autoRenew = false
            //重新判断是不是自动续费
            val isAuto = adapter?.data?.getOrNull(adapter?.selectPosition!!)?.period_type?.toInt() == 2
            val lastList = adapter?.data?.find {
                it?.period_type?.toInt() == 1
            }
            if (isAuto) {
                adapter?.selectPosition =
                    adapter?.data?.indexOf(lastList) ?: 0
                updateAutoRenewTip(lastList != null && lastList.period_type?.toInt() == 2)

                if (lastList != null) {
                    setCombo(lastList)
                    mViewModel.selectCombo(lastList)
                }
            }
            // Redraws the rows so they pick up the adapter's autoRenew flag and any selection
            // change.
            adapter?.notifyDataSetChanged()
        }

        if (VipTypeChecker.isStyleI()) {
            findViewById<ShapeLinearLayout>(R.id.ll_pay_alipay).apply {
                this.shapeBuilder?.setShapeStrokeColor(0)?.into(this)
            }
            findViewById<ShapeLinearLayout>(R.id.ll_pay_wechat).apply {
                this.shapeBuilder?.setShapeStrokeColor(ColorUtils.getColor(com.cssq.base.R.color.colorPrimary))
                    ?.into(this)
            }
        }
    }

    private fun onAlipayCheckClick(it: View) {
        // Mirror of onWechatCheckClick: the same style groups get the Alipay-checked icons, and
        // style O swaps the row backgrounds the other way.
        if (VipTypeChecker.isStyleW() || VipTypeChecker.isStyleE() || VipTypeChecker.isStyleL() || VipTypeChecker.isStyleN() || VipTypeChecker.isStyleP()
            || VipTypeChecker.isStyleV() || VipTypeChecker.isStyleM() || VipTypeChecker.isStyleY() || VipTypeChecker.isStyleT() || VipTypeChecker.isStyleX()
        ) {
            mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_vip_default)
            mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_vip_select)
        } else {
            when {
                VipTypeChecker.isStyleS() -> {
                    mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_default_vip)
                    mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_select_vip)
                }

                VipTypeChecker.isStyleO() -> {
                    mDataBinding.llPayWechat.setBackgroundResource(R.drawable.bg_vip_select_no)
                    mDataBinding.llPayAlipay.setBackgroundResource(R.drawable.bg_vip_select)
                    mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_default)
                    mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_select)
                }

                else -> {
                    mDataBinding.imgWx.setImageResource(R.drawable.icon_confirm_default)
                    mDataBinding.imgZfb.setImageResource(R.drawable.icon_confirm_select)
                }
            }
        }
        //没有选中微信支付
        mViewModel.setWechatPay(false)
        // Alipay turns auto-renew back on for these styles. If autoRenew was recorded, the first
        // period_type 2 plan is reselected and pushed to the price area and the view model.
        if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX() || VipTypeChecker.isStyleS() || VipTypeChecker.isStyleO()) {
            adapter?.autoRenew = true
            adapter?.notifyDataSetChanged()
            if (autoRenew) {
                val lastList = adapter?.data?.find {
                    it?.period_type?.toInt() == 2
                }
                adapter?.selectPosition =
                    adapter?.data?.indexOf(lastList) ?: 0
                updateAutoRenewTip(true)
                if (lastList != null) {
                    setCombo(lastList)
                    mViewModel.selectCombo(lastList)
                }
            }
        }

        if (VipTypeChecker.isStyleI()) {
            findViewById<ShapeLinearLayout>(R.id.ll_pay_alipay).apply {
                this.shapeBuilder?.setShapeStrokeColor(ColorUtils.getColor(com.cssq.base.R.color.colorPrimary))
                    ?.into(this)
            }
            findViewById<ShapeLinearLayout>(R.id.ll_pay_wechat).apply {
                this.shapeBuilder?.setShapeStrokeColor(0)
                    ?.into(this)
            }
        }
    }

    /**
     * Each of the four onAgreeRowClick handlers toggles consent through setAgreed, which also
     * redraws the checkbox.
     */
    private fun onAgreeRowClickS(v: View) {
        setAgreed(!agreed)
    }

    private fun onAgreeRowClickT(v: View) {
        setAgreed(!agreed)
    }

    private fun onAgreeRowClickU(v: View) {
        setAgreed(!agreed)
    }

    private fun onAgreeRowClickW(v: View) {
        setAgreed(!agreed)
    }

    /**
     * Rebuilds the whole protocol text with AgreementTextSpan for the given flag, replacing the
     * text initView set, so the movement method is set again to keep the link tappable. Style T
     * also shows or hides auto_tip_tv and fills it with the selected plan's normal_amount.
     */
    private fun updateAutoRenewTip(b: Boolean) {
        mDataBinding.tvVipProtocol.text = buildSpan(AgreementTextSpan(b, this)).build()
        mDataBinding.tvVipProtocol.movementMethod = LinkMovementMethod.getInstance()
        if (VipTypeChecker.isStyleT() && !b) {
            mDataBinding.root.findViewById<View>(R.id.auto_tip_tv).gone()
        } else if (VipTypeChecker.isStyleT()) {
            mDataBinding.root.findViewById<View>(R.id.auto_tip_tv).visible()
            mDataBinding.root.findViewById<TextView>(R.id.auto_tip_tv).text =
                "到期将按月9" + adapter?.data?.get(adapter!!.selectPosition)?.normal_amount + "元自动续费，可随时取消"
        }
    }

    /**
     * 设置combo数据到界面
     */
    private fun setCombo(bean: VipComboModel) {
        bean.apply {
            val title = bean.title
            // The ¥ sign is stripped before parsing, and a null price counts as 0. Example: price
            // "¥19.9" and fake_price "¥29.9" give a difference of 10.0, which styles W and P show
            // as a "saved 10.0 yuan" label only when it is above zero.
            val price = bean.price?.replace("¥", "")?.toSafeBigDecimal() ?: BigDecimal(0)
            val fakePrice = bean.fake_price?.replace("¥", "")?.toSafeBigDecimal() ?: BigDecimal(0)
            val priceDifference = fakePrice.subtract(price)

            // Each style writes the plan into its own views. H and Q use span builders that take
            // no arguments, T sets nothing here, and the others pass the plan, the price
            // difference, or both.
            if (VipTypeChecker.isStyleH()) {
                val payButtonSpanBuilder =
                    PayButtonSpanBuilder
                findViewById<TextView>(R.id.btPay).text =
                    buildSpan(payButtonSpanBuilder).build()

            } else if (VipTypeChecker.isStyleT()) {
                // 无需设置
            } else if (VipTypeChecker.isStyleW()) {
                val tvVipPrice = findViewById<TextView>(R.id.tvVipPrice)
                tvVipPrice?.run {
                    text = price.toString()
                }
                val tvVipFakePrice = findViewById<TextView>(R.id.tvVipFakePrice)
                tvVipFakePrice?.run {
                    text = fakePrice.toString()
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                if (priceDifference > BigDecimal.ZERO) {
                    mDataBinding.tvYouhui.text = "已优惠${priceDifference}元"
                    mDataBinding.tvYouhui.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvYouhui.visibility = View.GONE
                }
            } else if (VipTypeChecker.isStyleQ()) {
                findViewById<TextView>(R.id.tv_vip_price).text = "¥" + price
                findViewById<TextView>(R.id.tv_fake_price).text = "¥" + fakePrice
                findViewById<View>(R.id.tv_fake_price).let { (it as TextView).strikeThrough() }
                val payPriceTextSpanBuilder = PayPriceTextSpanBuilder
                findViewById<TextView>(R.id.btPay).text =
                    buildSpan(payPriceTextSpanBuilder).build()
            } else if (VipTypeChecker.isStyleK()) {
                // K, M and X word the button by membership: "renew" for a VIP, "open" otherwise.
                // For example, price 19.9 for a non-VIP reads "open now for 19.9 yuan".
                val discountTextSpanBuilder = DiscountTextSpanBuilder(bean, if (UserManager.isVip()) {
                    "续费"
                } else {
                    "开通"
                })
                mDataBinding.btPay.text =
                    buildSpan(discountTextSpanBuilder).build()

            } else if (VipTypeChecker.isStyleM()) {
                findViewById<TextView>(R.id.btn_pay).text =
                    "立即以${bean.price}元${if (UserManager.isVip()) {
                        "续费"
                    } else {
                        "开通"
                    }}".toSpan(PayTextSpanBuilderW)

            } else if (VipTypeChecker.isStyleX()) {
                mDataBinding.btPay.text =
                    "立即以${bean.price}元${if (UserManager.isVip()) {
                        "续费"
                    } else {
                        "开通"
                    }}".toSpan(PayTextSpanBuilderX)
                findViewById<TextView>(R.id.tv_vip_combo_tips).apply {
                    this.text = "到期后按${bean.normal_amount}元自动续费，可随时取消自动付费"
                    visibility = if (bean.period_type?.toInt() == 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } else if (VipTypeChecker.isStyleF()) {
                val payTextSpanBuilderY = PayTextSpanBuilderY(bean, priceDifference, this@VipActivity)
                mDataBinding.btPay.text =
                    buildSpan(payTextSpanBuilderY).build()
            } else if (VipTypeChecker.isStyleR()) {
                val payTextSpanBuilderZ = PayTextSpanBuilderZ(bean, priceDifference, this@VipActivity)
                mDataBinding.btPay.text =
                    buildSpan(payTextSpanBuilderZ).build()
            } else if (VipTypeChecker.isStyleE()) {
                val tvVipPrice = findViewById<TextView>(R.id.tvVipPrice)
                tvVipPrice?.run {
                    text = price.toString()
                }
                val tvVipFakePrice = findViewById<TextView>(R.id.tvVipFakePrice)
                tvVipFakePrice?.run {
                    text = "￥$fakePrice"
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                if (priceDifference > BigDecimal.ZERO) {
                    mDataBinding.tvYouhui.text = "已优惠${priceDifference}元"
                } else {
                    mDataBinding.tvYouhui.visibility = View.GONE
                }
            } else if (VipTypeChecker.isStyleN()) {
                val discountPriceSpanBuilder = DiscountPriceSpanBuilder(bean, priceDifference, this@VipActivity)
                mDataBinding.btPay.text =
                    buildSpan(discountPriceSpanBuilder).build()
            } else if (VipTypeChecker.isStyleC() || VipTypeChecker.isStyleG()) {
                val payPriceSpanBuilder = PayPriceSpanBuilder(bean, priceDifference, this@VipActivity)
                mDataBinding.btPay.text =
                    buildSpan(payPriceSpanBuilder).build()
            } else if (VipTypeChecker.isStyleV()) {
                findViewById<TextView>(R.id.tv_vip_price).text =
                    buildSpan(PriceSpanBuilder(bean, priceDifference, this@VipActivity)).build()
            } else if (VipTypeChecker.isStyleP()) {
                findViewById<TextView>(R.id.tvVipType)?.run {
                    text = title.toString()
                }
                findViewById<TextView>(R.id.tvVipPrice)?.run {
                    text = price.toString()
                }
                findViewById<TextView>(R.id.tvVipFakePrice)?.run {
                    text = "￥$fakePrice"
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                if (priceDifference > BigDecimal.ZERO) {
                    mDataBinding.tvYouhui.text = "已优惠${priceDifference}元"
                    mDataBinding.tvYouhui.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvYouhui.visibility = View.GONE
                }
            } else if (VipTypeChecker.isStyleB()) {
                with(mDataBinding.root) {
                    findViewById<TextView>(R.id.tv_real_price)?.text = "￥${bean.price}"
                    findViewById<TextView>(R.id.tv_fake_price)?.text =
                        buildSpan(
                            PayPriceCoolSpanBuilder(
                                priceDifference,
                                bean,
                                this@VipActivity
                            )
                        ).build()
                }

            } else if (VipTypeChecker.isStyleY()) {
                mDataBinding.btPay.text = "立即以${bean.price}元开通"
                findViewById<TextView>(R.id.tv_vip_combo_tips).apply {
                    this.text = "到期后按${bean.normal_amount}元自动续费，可随时取消自动付费"
                    visibility = if (bean.period_type?.toInt() == 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } else if (VipTypeChecker.isStyleI() || VipTypeChecker.isStyleO()) {
                mDataBinding.btPay.text = "立即以${bean.price}元开通"
                findViewById<TextView>(R.id.tv_vip_combo_tips).apply {
                    this.text = "首月开通${bean.price}元,自动续费${bean.normal_amount}元，可随时取消。"
                    visibility = if (bean.period_type?.toInt() == 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } else if (VipTypeChecker.isStyleS()) {
                mDataBinding.btPay.text = "立即以${bean.price}元开通"
            } else {
                mDataBinding.btPay.text =
                    buildSpan(PayTextSpanBuilderS(bean, priceDifference)).build()
            }

        }
    }

    /**
     * Membership is refreshed every time the screen comes back to the foreground, including after
     * LoginActivity.
     */
    override fun onResume() {
        super.onResume()
        //查询会员状态
        mViewModel.refreshMemberInfo()
        if (!adShown) {
            adShown = true
            if (VipTypeChecker.isStyleY() || VipTypeChecker.isStyleI() || VipTypeChecker.isStyleX()) {
                adStartInterstitial()
            }
        }
    }

    /**
     * 支付宝支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        // Any Alipay result event closes the screen with the same toast; nothing in the event is
        // inspected.
        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
        finish()
    }

    /**
     * Gives code outside this class access to the binding and to startPayment. startPaymentStatic
     * skips the consent and login checks of handlePurchaseClick and pay, keeping only the
     * permanent-member guard.
     */
    companion object {
        fun getBinding(activity: VipActivity): ActivityVipBinding = activity.mDataBinding

        fun startPaymentStatic(activity: VipActivity) = activity.startPayment()
    }
}
