/*
 * Shows and edits the signed-in user's profile. It fills the views first from UserManager and
 * fixed placeholder text, then overwrites them whenever the view model's center info LiveData
 * emits. Edits go through dialogs or pickers chosen by the VipTypeChecker skin flags, and each one
 * ends in a PersonActivityViewModel update call. The teenage skin adds player and settings rows
 * backed by PlayerViewModel and UserManager. initView must run mViewModel.initData before
 * initConstellationPicker reads the list, and the TeenageModeManager listener added in
 * initListener is removed again in onDestroy.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.obsadex.ringelves.databinding.ActivityPersonBinding
import com.obsadex.ringelves.dialog.ModifyBirthdayCenterDialog
import com.obsadex.ringelves.dialog.ModifyConstellationCenterDialog
import com.obsadex.ringelves.dialog.ModifyBirthdayDialog
import com.obsadex.ringelves.dialog.ModifyConstellationDialog
import com.obsadex.ringelves.dialog.ModifySexDialog
import com.obsadex.ringelves.teenage.LockStateListener
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.teenage.TeenageActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.viewmodel.PersonActivityViewModel
import com.obsadex.ringelves.ui.play.dialog.BottomSetTimerDialog
import com.obsadex.ringelves.util.ImageLoadHelper
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.TextViewUtils
import unnamed.UserManager
import unnamed.VipTypeChecker
import unnamed.ViewUtils
import unnamed.ColorUtils
import unnamed.PlayerBinder
import unnamed.toColor
import java.util.Calendar
import java.util.Date

class PersonActivity : AdBaseActivity<PersonActivityViewModel,ActivityPersonBinding>(),
    LockStateListener {

    /**
     * Built once in initTimePicker, shown by onBirthdayClick for skins without a birthday dialog,
     * and dismissed and cleared in onDestroy.
     */
    private var birthdayPicker:TimePickerView? = null
    /**
     * Built in initConstellationPicker with the view model's constellation list, and shown only
     * when no constellation dialog applies to the skin.
     */
    private var constellationPicker:OptionsPickerView<String>? = null
    /**
     * Current gender label, male by default. The center info observer resets it from the gender
     * code, and the sex dialogs receive it as the preselected value.
     */
    private var sex = "男"
    /**
     * Teenage mode state captured once in initView. onLockStateChanged compares against it, and it
     * sets the teenage row label.
     */
    private var teenageMode = false
    /**
     * Created on first access, so the PlayerBinder call in initView and the observers in
     * initDataObserver both get the same instance whichever runs first.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. A null uri means the user backed out, and nothing is
     * uploaded.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { mViewModel.uploadAvatar(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_person


    override fun statusBarIsDark(): Boolean {
        return false
    }

    override fun statusBarView(): View? {
        return mDataBinding.includeTitle.vStatusBar
    }

    override fun initView() {
        teenageMode = TeenageModeManager.isTeenageMode()
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.includeTitle.tvTitle.text = if (VipTypeChecker.isCenterSkin())
            "个人中心"
        else
            "个人资料"

        // Skins in this list get dark status bar text, and the picker dialog skin gets light text.
        // Any other skin keeps the default bar and instead turns the title text and the back icon
        // white.
        if (VipTypeChecker.isSoftSkin()
            || VipTypeChecker.isBrightSkin()
            || VipTypeChecker.isLightSkin()
            || VipTypeChecker.isFreshSkin()
            || VipTypeChecker.isSimpleSkin()
            || VipTypeChecker.isClearSkin()
            || VipTypeChecker.isPureSkin()
            || VipTypeChecker.isClassicSkin()
            || VipTypeChecker.isCenterSkin()
            || VipTypeChecker.isModifyDialogSkin()
            || VipTypeChecker.isProfileSkin()
            || VipTypeChecker.isCalmSkin()
            || VipTypeChecker.isLogoutToastSkin()
        ){
            ImmersionBar.with(this).statusBarDarkFont(true).init()

        }else if (VipTypeChecker.isPickerDialogSkin()){
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }else{
            mDataBinding.includeTitle.tvTitle.setTextColor("#ffffff".toColor())
            mDataBinding.includeTitle.ivBack.setImageDrawable(resources.getDrawable(com.cssq.base.R.drawable.icon_back_white))
        }

        mDataBinding.includeTitle.ivBack.setOnClickListener {
            onBackClick(it)
        }

        mDataBinding.apply {
            if (UserManager.getAvatarUrl().isNotEmpty()){
                ImageLoadHelper.getInstance().loadImage(this@PersonActivity, UserManager.getAvatarUrl(), mDataBinding.ivHead)
            }
            tvUserId.text = UserManager.getUserId()
            tvNickName.text = UserManager.getNickname()
            includeTitle.tvTitle.text = UserManager.getNickname()
            // The sex, birthday, constellation and city values here stay only until getCenterInfo
            // emits. The observer then overwrites sex, mobile, birthday and constellation, but
            // never the city.
            tvSex.text = "男"
            tvMobile.text = UserManager.getMobile() ?: ""

            tvBirthday.text = "2000-09-10"
            tvConstellation.text = "天蝎座"
            tvCity.text = "湖南长沙"
            ViewUtils.hide(ivHeadArrow)
            TextViewUtils.removeDrawables(tvNickName)

            // The first matching branch wins, so a skin flagged as both profile and teenage gets
            // the profile title only.
            when {
                VipTypeChecker.isProfileSkin() -> {
                    includeTitle.tvTitle.text = "个人中心"
                }
                VipTypeChecker.isTeenageSkin() -> {
                    includeTitle.tvTitle.text = "账号管理"
                }
                VipTypeChecker.isLogoutToastSkin() || VipTypeChecker.isPickerDialogSkin() -> {
                    includeTitle.tvTitle.text = "个人中心"
                    TextViewUtils.removeDrawables(tvMobile)
                }
                VipTypeChecker.isAccountSettingsSkin() -> {
                    includeTitle.tvTitle.text = "账号设置"
                }
                VipTypeChecker.isCenterSkin()->{
                    TextViewUtils.removeDrawables(tvMobile)
                }
            }
        }

        // The view model is initialised before initConstellationPicker reads getConstellations.
        mViewModel.initData()
        initTimePicker()
        initConstellationPicker()
        initListener()
    }

    private fun initTimePicker() {
        // The range runs from the current month and day in 2010 up to now, and the picker opens on
        // today. Only the year of startDate is changed.
        val startDate = Calendar.getInstance()
        startDate[Calendar.YEAR] = 2010
        val endDate = Calendar.getInstance()
        // On confirm the picked Date goes straight to mViewModel.updateBirthday through
        // onBirthdayPicked.
        birthdayPicker = TimePickerBuilder(this) { date, v ->
            onBirthdayPicked(date, v)
        }
            .setTimeSelectChangeListener { date ->
                onTimeSelectChanged(date)
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { v ->
                onPickerCancel(v)
            }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.0F)
            .setTitleText("选择年月日")
            .setTitleSize(15)
            .setSubCalSize(14)
            .setContentTextSize(16)
            .setTitleBgColor(resources.getColor(com.cssq.ad.R.color.white))
            .setCancelColor("#898989".toColor())
            .setSubmitColor(resources.getColor(com.cssq.ad.R.color.black))
            .setTitleColor(resources.getColor(com.cssq.ad.R.color.black))
            .isCenterLabel(true)
            .setRangDate(startDate, endDate)
            .setDate(endDate)
            .build()

        // Restyles the picker's dialog into a full-width bottom sheet with zero side margins, a
        // slide animation and a 0.3 dim behind it.
        birthdayPicker?.getDialog()?.also {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).also {
                it.leftMargin = 0
                it.rightMargin = 0
            }
            birthdayPicker?.getDialogContainerLayout()?.layoutParams = lp

            it.window?.also {mWindow->
                mWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                mWindow.setGravity(Gravity.BOTTOM)
                mWindow.setDimAmount(0.3F)
            }
        }
    }

    private fun onBirthdayPicked(date: Date, v: View) {
        mViewModel.updateBirthday(date)
    }

    private fun onTimeSelectChanged(date: Date) {
        LogUtil.i("pvTime", "onTimeSelectChanged")
    }

    private fun onPickerCancel(v: View) {
        LogUtil.i("pvTime", "onCancelClickListener")
    }

    private fun initConstellationPicker() {
        // The wheel callback passes three indexes, but only options1 is used, in
        // onConstellationSelected.
        constellationPicker = OptionsPickerBuilder(this) {
                options1, option2, options3, v -> onConstellationSelected(options1, option2, options3, v)
        }.isDialog(false)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.0f)
            .setTitleText("选择星座")
            .setTitleSize(15)
            .setSubCalSize(14)
            .setContentTextSize(16)
            .setTitleBgColor(ColorUtils.getColor(com.cssq.ad.R.color.white))
            .setCancelColor("#898989".toColor())
            .setSubmitColor(ColorUtils.getColor(com.cssq.ad.R.color.black)).setTitleColor(ColorUtils.getColor(com.cssq.ad.R.color.black))
            .isAlphaGradient(true)
            .setOutSideCancelable(true)
            .isCenterLabel(false)
            .setSelectOptions(0)
            .setDecorView(window.decorView.findViewById<ViewGroup>(android.R.id.content))
            .build()

        // Gives the picker's top bar a rounded white background.
        constellationPicker?.findViewById(R.id.rv_topbar)?.setBackgroundResource(R.drawable.round_white_20_top)

        // Passes the list value held at this moment, so it depends on mViewModel.initData having
        // run first in initView.
        constellationPicker?.setPicker(mViewModel.getConstellations().value)
    }

    private fun onConstellationSelected(options1: Int
                                        , option2: Int, options3: Int, v: View?) {
        // The 300 ms wait runs in lifecycleScope, so if the activity is destroyed before it
        // elapses the update is never sent.
        lifecycleScope.launch {
            kotlinx.coroutines.delay(300)
            // options1 indexes the constellation list. For example, 0 picks the first entry. An
            // index out of range or a null list gives null, and an empty string is then sent to
            // updateConstellation.
            val selectedText = mViewModel.getConstellations().value?.getOrNull(options1)

            mViewModel.updateConstellation((selectedText ?: ""))
        }
    }

    private fun initListener() {

        // Paired with removeListener in onDestroy. Until then onLockStateChanged may finish this
        // screen.
        TeenageModeManager.addListener(this)

        mDataBinding.apply {
            rlHead.setOnClickListener {
                onAvatarClick(it)
            }

            rlNickName.setOnClickListener {
                onNicknameClick(it)
            }

            rlSex.setOnClickListener {
                onSexClick(it)
            }

            rlMobile.setOnClickListener {
                onMobileClick(it)
            }

            rlBirthday.setOnClickListener {
                onBirthdayClick(this,it)
            }

            rlConstellation.setOnClickListener {
                onConstellationClick(this,it)
            }

            tvDeleteAccount.setOnClickListener {
                onAccountClick(it)
            }

           // Only these skins wire the exit row. The nullable lookup skips layouts without
           // tv_exit. After the user confirms, logout runs, and only two skins show a success
           // toast in its callback.
           if (VipTypeChecker.isCenterSkin()
                || VipTypeChecker.isModifyDialogSkin()
                || VipTypeChecker.isProfileSkin()
                || VipTypeChecker.isTeenageSkin()
                || VipTypeChecker.isLogoutToastSkin()
                || VipTypeChecker.isAccountSettingsSkin()
                || VipTypeChecker.isPickerDialogSkin()
            ){
               findViewById<View>(R.id.tv_exit)?.clickDelay {
                   PrivacyDialogHelper.showLogoutDialog(this@PersonActivity) { it ->
                       if (it) {
                           mViewModel.logout {
                               if (VipTypeChecker.isLogoutToastSkin() || VipTypeChecker.isPickerDialogSkin()) {
                                   showToast("退出登录成功")
                               }
                           }
                       }
                   }
               }
            }

            // These rows are looked up without a null check, so the layout for the teenage skin
            // must contain every one of these ids.
            if (VipTypeChecker.isTeenageSkin()) {
                // The label reflects the mode captured in initView, not any later change. A later
                // change finishes the screen through onLockStateChanged.
                findViewById<TextView>(R.id.tv_teenage)?.text = if (teenageMode) "已开启" else "未开启"
                findViewById<View>(R.id.rl_teenage).clickDelay {
                    //青少年模式
                    TeenageActivity.start(this@PersonActivity)
                }
                findViewById<View>(R.id.rl_timed_stop).setOnClickListener {
                    onTimedStopClick(it)
                }
                findViewById<View>(R.id.rl_play_continuously).setOnClickListener {
                    onPlayModeClick(it)
                }
                findViewById<View>(R.id.rl_cd_sound).setOnClickListener {
                    onCdSoundClick(it)
                }
                findViewById<View>(R.id.rl_clear_cache).setOnClickListener {
                    onClearCacheClick(it)
                }
            }
        }
    }

    private fun onTimedStopClick(view: View) {
        val setTimerDialog = BottomSetTimerDialog()
        // Two sources keep the switch in sync: this dialog callback and the sleep-timer observer
        // in initDataObserver.
        setTimerDialog.setOnTimerStateListener { open ->
            findViewById<SwitchCompat>(R.id.sw_timed_stop).isChecked = open
        }
        setTimerDialog.show(requireActivity().supportFragmentManager, BottomSetTimerDialog::class.java.simpleName)

    }

    private fun onPlayModeClick(view: View) {
        // Continuous play (PLAYLIST_LOOP or SHUFFLE, as the switch shows) turns off to
        // single-track LOOP; from any other mode the next mode is PLAYLIST_LOOP.
        val mode = playerViewModel.getPlayMode().value
        if (mode == PlayMode.PLAYLIST_LOOP || mode == PlayMode.SHUFFLE) {
            // The switch is not flipped here. The getPlayMode observer updates it once the new
            // mode is emitted.
            playerViewModel.setPlayMode(PlayMode.LOOP)
        } else {
            playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
        }
    }

    /**
     * Flips the switch and stores the new state, so checked becomes off and is saved as false.
     * onResume copies the stored value back into the switch.
     */
    private fun onCdSoundClick(view: View) {
        val swCdSound:SwitchCompat = findViewById(R.id.sw_cd_sound)
        if (swCdSound.isChecked) {
            swCdSound.isChecked = false
            UserManager.setCdSoundOn(false)
        } else {
            swCdSound.isChecked = true
            UserManager.setCdSoundOn(true)
        }
    }

    private fun onClearCacheClick(view: View) {

        // Only shows a loading dialog and a result; nothing is deleted here
        LoadingUtils.showLoadingDialog(this@PersonActivity, "正在清除缓存")

        // The callback is posted on the root view and runs after 2000 ms, closing the loading
        // dialog and then showing the success toast.
        mDataBinding.root.postDelayed({
            showClearCacheDone()
        }, 2000)

    }

    private fun showClearCacheDone() {
        LoadingUtils.closeDialog()
        ToastUtil.showShort("清除成功")
    }

    override fun initDataObserver() {
        // Each emission rewrites the header image, nickname, sex, mobile, birthday and
        // constellation views from the server user info.
        mViewModel.getCenterInfo().observe(this) {

            // Image shown when the head image load fails.
            val iconDefault = if(VipTypeChecker.isTeenageSkin()){
                R.drawable.ic_head_default
            }else{
                R.drawable.icon_app_logo
            }

            // A missing head_img_url is passed to Glide as an empty string, and a failed load
            // shows iconDefault.
            Glide.with(mDataBinding.ivHead)
                .load(it.userInfo?.head_img_url ?: "")
                .error(iconDefault)
                .centerCrop()
                .into(mDataBinding.ivHead)

            // A non-empty server nickname wins. Null or empty falls back to the nickname stored in
            // UserManager.
            if (!it.userInfo?.nickname.isNullOrEmpty() && it.userInfo?.nickname!!.isNotEmpty()){
                mDataBinding.tvNickName.text = it.userInfo?.nickname ?: ""
            }else{
                mDataBinding.tvNickName.text = UserManager.getNickname()
            }

            // The gender string is parsed as an Int. For example, "1" becomes male and "2" female,
            // while null, "" or non-numeric text like "x" gives null and falls back to male.
            sex = when ((it.userInfo?.gender ?: "").toIntOrNull()) {
                1 -> {
                    "男"
                }
                2 -> {
                    "女"
                }
                else -> {
                    "男"
                }

            }
            mDataBinding.tvSex.text = sex

            // The arrow marks the mobile row as tappable. It appears only when no mobile is bound
            // and the skin is not center, logout toast or picker dialog, the same condition
            // onMobileClick uses to open BindMobileActivity.
            if (it.userInfo?.mobile.isNullOrEmpty()
                && !VipTypeChecker.isCenterSkin()
                && !VipTypeChecker.isLogoutToastSkin()
                && !VipTypeChecker.isPickerDialogSkin()
            ) {
                TextViewUtils.setDrawableRight(mDataBinding.tvMobile , if (VipTypeChecker.isBlackArrowSkin())
                    R.drawable.icon_common_arrow_right_black
                else
                    R.drawable.icon_common_arrow_right)
            } else {
                TextViewUtils.removeDrawables(mDataBinding.tvMobile)
            }

            mDataBinding.tvMobile.text = it.userInfo?.mobile ?: ""
            mDataBinding.tvBirthday.text = it.userInfo?.birth ?: ""
            mDataBinding.tvConstellation.text = it.userInfo?.constellation ?: ""
        }

        // Reacts only to true. MainActivity is started with FLAG_ACTIVITY_NEW_TASK as its only
        // flag.
        mViewModel.getRestartEvent().observe(this) {
            if (it){
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        // Any emitted value finishes the screen. The value itself is ignored.
        mViewModel.getFinishEvent().observe(this) { finish() }

        // The switch is on for PLAYLIST_LOOP or SHUFFLE, the same rule onPlayModeClick uses to
        // pick the next mode.
        playerViewModel.getPlayMode().observe(this) {
            //播放模式按钮状态切换
            if (VipTypeChecker.isTeenageSkin()) {
                findViewById<SwitchCompat>(R.id.sw_play_continuously).isChecked = it == PlayMode.PLAYLIST_LOOP || it == PlayMode.SHUFFLE
            }
        }

        playerViewModel.getSleepTimerStarted().observe(this) {
            if (VipTypeChecker.isTeenageSkin()) {
                findViewById<SwitchCompat>(R.id.sw_timed_stop).isChecked = it
            }
        }
    }

    // Leave the page once the teenage mode state differs from the one it was opened with
    override fun onLockStateChanged(locked: Boolean) {
        // For example, a screen opened with teenage mode off finishes when the lock reports true.
        // A report of false leaves it open.
        if (locked != teenageMode) {
            this.finish()
        }
    }



    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onAvatarClick(view:View){
        // Once the avatar dialog callback runs, the system content picker opens filtered to
        // images, and the result reaches pickAvatar.
        PrivacyDialogHelper.showAvatarDialog(this) { pickAvatar.launch("image/*") }
    }

    private fun onNicknameClick(view:View){
        // The dialog is prefilled with the nickname now on screen, and the value it returns is
        // sent to updateNickname.
        PrivacyDialogHelper.showNicknameDialog(this, mDataBinding.tvNickName.text.toString()) {
            mViewModel.updateNickname(it)
        }
    }


    /**
     * Skin flags pick one of two dialogs, and any other skin falls back to the inline
     * constellation picker. Each dialog receives the current text and sends its result to
     * updateConstellation.
     */
    private fun onConstellationClick(binding: ActivityPersonBinding, view:View){
        if (VipTypeChecker.isCenterSkin()
            || VipTypeChecker.isModifyDialogSkin()
            || VipTypeChecker.isProfileSkin()
            || VipTypeChecker.isLogoutToastSkin()
        ) {
            ModifyConstellationDialog(this@PersonActivity,binding.tvConstellation.text.toString()) {
                mViewModel.updateConstellation(it)
            }.show()
        }else if(VipTypeChecker.isPickerDialogSkin()){
            ModifyConstellationCenterDialog(this@PersonActivity,binding.tvConstellation.text.toString()) {
                mViewModel.updateConstellation(it)
            }.show()
        }
        else{
            constellationPicker?.show()
        }

    }

    /**
     * ModifyBirthdayDialog gets no current value, while the center variant receives the birthday
     * text on screen. Other skins use the bottom date picker.
     */
    private fun onBirthdayClick(binding: ActivityPersonBinding, view:View){
        if (VipTypeChecker.isCenterSkin()
            || VipTypeChecker.isModifyDialogSkin()
            || VipTypeChecker.isProfileSkin()
            || VipTypeChecker.isLogoutToastSkin()
        ) {
            ModifyBirthdayDialog(this@PersonActivity){
                mViewModel.updateBirthday(it)
            }.show()
        }else if(VipTypeChecker.isPickerDialogSkin()){
            ModifyBirthdayCenterDialog(this@PersonActivity,binding.tvBirthday.text.toString()) {
                mViewModel.updateBirthday(it)
            }.show()
        }
        else{
            birthdayPicker?.show()
        }

    }

    private fun onSexClick(view:View){
        // The logout toast skin matches here first, so it never reaches the next branch even
        // though it is listed there. The male label maps to 1, and any other label maps to 2.
        if (VipTypeChecker.isModifyDialogSkin() || VipTypeChecker.isLogoutToastSkin()) {
            ModifySexDialog(this@PersonActivity,sex) {
                mViewModel.updateSex(
                    when (it) {
                        "男" -> {
                            1
                        }
                        else -> {
                            2
                        }
                    }
                )
            }.show()

        }else if (VipTypeChecker.isCenterSkin() || VipTypeChecker.isProfileSkin()|| VipTypeChecker.isLogoutToastSkin() ){
            // This branch and the final else make the same call. Both pass the current sex label
            // and forward the callback value unchanged to updateSex.
            PrivacyDialogHelper.showSexSelectDialog(requireActivity(), sex) {
                // 选择性别
                mViewModel.updateSex(it)
            }
        } else{
            PrivacyDialogHelper.showSexSelectDialog(
                requireActivity(),
                sex) {
                    // 选择性别
                    mViewModel.updateSex(it)
                }
        }
    }

    private fun onMobileClick(view:View){

        // Opens BindMobileActivity with Type 1 only when the center info has no mobile and the
        // skin is not excluded. A center info that has not loaded yet also counts as having no
        // mobile.
        if( (mViewModel.getCenterInfo().value?.userInfo?.mobile ?: "").isEmpty()
            && !VipTypeChecker.isCenterSkin()
            && !VipTypeChecker.isLogoutToastSkin()
            && !VipTypeChecker.isPickerDialogSkin()) {
            val intent = Intent(requireContext(), BindMobileActivity::class.java)
            intent.putExtra("Type",1)
            startActivity(intent)
        }
    }

    private fun onAccountClick(view:View){

        // These skins must confirm in a dialog before deleteAccount runs. Every other skin deletes
        // as soon as the row is tapped.
        if (VipTypeChecker.isCenterSkin()
            || VipTypeChecker.isModifyDialogSkin()
            || VipTypeChecker.isProfileSkin()
            || VipTypeChecker.isTeenageSkin()
            || VipTypeChecker.isLogoutToastSkin()
            || VipTypeChecker.isAccountSettingsSkin()
            || VipTypeChecker.isPickerDialogSkin()
        ){
            PrivacyDialogHelper.showDeleteAccountDialog(this) {
                if (it){
                    mViewModel.deleteAccount()
                }
            }
        }else{
            mViewModel.deleteAccount()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The picker is dismissed and released here, and the listener is removed to balance
        // addListener in initListener.
        birthdayPicker?.dismiss()
        birthdayPicker = null
        TeenageModeManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from BindMobileActivity or TeenageActivity. The
        // teenage skin also resyncs the sound switch from the stored UserManager setting.
        mViewModel.refresh()
        if (VipTypeChecker.isTeenageSkin()) {
            findViewById<SwitchCompat>(R.id.sw_cd_sound).isChecked = UserManager.isCdSoundOn()
        }
    }
}
