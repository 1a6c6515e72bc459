/*
 * Blocks use of the app behind a full-screen lock until a four-character password is entered.
 * start launches the screen in a new task with a "type" extra. initView picks the status-bar
 * setup, the tips text and an optional "contact us" link from VipTypeChecker flags, focuses the
 * input field and attaches the watcher. Each edit redraws four slot views through
 * updatePasswordState, and at exactly four characters TeenageModeManager.verifyPassword chooses
 * between unlock-and-finish and clearing the field. The activity is registered with
 * TeenageModeManager while alive so that onTimeLimitReached can close it, and back presses are
 * swallowed.
 */
package com.obsadex.ringelves.teenage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obsadex.ringelves.databinding.ActivityTeenageLockScreenBinding
import com.obsadex.ringelves.dialog.SaveQrDialog
import com.blankj.utilcode.util.SpanUtils
import unnamed.toColor
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.util.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R

import unnamed.TextViewUtils
import unnamed.ViewUtils
import unnamed.VipTypeChecker

/**
 * Implements LockStateListener so TeenageModeManager can notify this screen; the registration
 * happens in setupPasswordWatcher and is undone in onDestroy.
 */
class TeenageLockScreenActivity : AdBaseActivity<BaseViewModel<*>, ActivityTeenageLockScreenBinding>(),
    LockStateListener {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as the
         * application or a service, which Android otherwise rejects. The type value only matters
         * for styles that reach the last branch of the tips selection: 0 gives the 40-minute
         * message, and any other value gives the forbidden-period message.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, TeenageLockScreenActivity::class.java)
            intent.putExtra("type", type)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Branches are tested in order and only the first true flag applies, so if several style
        // flags are true at once, the earlier one decides how ImmersionBar is set up.
        when{
            VipTypeChecker.isDrawableInputStyle()->{
                // titleBar(R.id.clTitleBar) pads the title bar under the status bar with light
                // status icons, while the next two styles instead shift clTitleBar with
                // titleBarMarginTop.
                ImmersionBar.with(this)
                    .titleBar(R.id.clTitleBar)
                    .statusBarDarkFont(false)
                    .init()
            }

            VipTypeChecker.isPlainStatusBarStyle()->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init()
            }
            VipTypeChecker.isHighlightAllStyle()->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .titleBarMarginTop(R.id.clTitleBar)
                    .init()
            }
            VipTypeChecker.isTitleBarOffsetStyle()->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .titleBarMarginTop(R.id.clTitleBar)
                    .init()
            }

            else->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init()
            }
        }
        // A missing extra defaults to 0, which selects the 40-minute-usage message below.
        val type = intent.getIntExtra("type", 0)
        // The four contact or schedule styles always show the combined night-hours-or-40-minutes
        // message and ignore type. The title-bar-offset style always shows the 40-minute message.
        // Only the remaining styles use type, so with type=1 they show the forbidden-period text.
        mDataBinding.tipsTv.text = if (VipTypeChecker.isContactStyle() ||
            VipTypeChecker.isScheduleTipStyle() ||
            VipTypeChecker.isSpacedContactStyle() ||
            VipTypeChecker.isHighlightAllStyle()) {
            "每日晚上10点至早上6点期间，或者今日使用时长已达40分钟后，无法继续使用App，由监护人输入密码后继续使用!"
        }else if (VipTypeChecker.isTitleBarOffsetStyle()){
            "您已累计观看40分钟，今日无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。"
        } else {
            if (type == 0) {
                "您已累计观看40分钟，今日无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。"
            } else {
                "您现在正在禁止使用时间段内，无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。"
            }
        }

        // Only these three styles get the contact link. findViewById returns null when the
        // inflated layout has no tv_contact_us view, and the let below then skips the whole block.
        if (VipTypeChecker.isContactStyle() || VipTypeChecker.isSpacedContactStyle() || VipTypeChecker.isHighlightAllStyle()) {
            // 设置点击事件
            val contactUsTxt = findViewById<TextView>(R.id.tv_contact_us)
            contactUsTxt?.let {
                // SpanUtils applies setForegroundColor and setBold to the most recently appended
                // segment, so only "联系客服" is coloured and bold. The prefix gets two line breaks in
                // the spaced style, one in the highlight style and none otherwise.
                val contactText = SpanUtils()
                    .append(
                        if (VipTypeChecker.isSpacedContactStyle()){
                            "忘记密码？请\n\n"
                        }else if (VipTypeChecker.isHighlightAllStyle()){
                            "忘记密码？请\n"
                        }else{
                            "忘记密码？请"
                        }
                    )
                    .append("联系客服")
                    .setForegroundColor(
                        if (VipTypeChecker.isSpacedContactStyle()){
                            "#2267F2".toColor()
                        }else if (VipTypeChecker.isHighlightAllStyle()){
                            "#2267F2".toColor()
                        }else{
                            "#00CC73".toColor()
                        }
                    )
                    .setBold()
                    .create()
                // Assigning the built span replaces whatever text the layout gave this view.
                it.text = contactText

                if (VipTypeChecker.isHighlightAllStyle()){
                    // Extra styling is applied only for the highlight-all style, after the span
                    // text is set.
                    TextViewUtils.applyContactStyle(it)
                }

                // Tapping the link opens a SaveQrDialog anchored to this activity.
                ViewClickUtils.setThrottleClick(it) {
                    SaveQrDialog(this).show()
                }
            }
        }

        // 2. 获取焦点
        requestInputFocus()
        // 3. 密码监听
        setupPasswordWatcher()
    }

    /**
     * Called from initView so the input field is focused as soon as the screen appears.
     */
    private fun requestInputFocus() {
        mDataBinding.mustInputEt.requestFocus()
        // showSoftInput does nothing while the field's window has not yet gained focus. Posting
        // with a 500 ms delay runs the call on the UI thread after the activity has had time to
        // come to the front.
        mDataBinding.mustInputEt.postDelayed({
            showSoftKeyboard(this)
        }, 500)
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as a non-explicit request, so the system may decline to
     * show it.
     */
    private fun showSoftKeyboard(activity: TeenageLockScreenActivity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.mDataBinding.mustInputEt, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun updatePasswordState(length: Int) {
        val selectColor = ContextCompat.getColor(this, R.color.color_teenager_pwd_under_line_select)
        val normalLine = ContextCompat.getColor(this, R.color.color_teenager_pwd_under_line_normal)
        // The shape style recolours the ShapeLinearLayout backgrounds of these lines.
        if (VipTypeChecker.isShapeInputStyle()) {
            // The shape and drawable styles mark filled slots by hiding and showing the
            // mustInputNTv views, while the default style does this by setting and clearing their
            // text.
            ViewUtils.hide(mDataBinding.mustInput1Tv)
            ViewUtils.hide(mDataBinding.mustInput2Tv)
            ViewUtils.hide(mDataBinding.mustInput3Tv)
            ViewUtils.hide(mDataBinding.mustInput4Tv)
            // shapeBuilder is read null-safely, so a line without a builder keeps its current
            // background.
            mDataBinding.mustInput1Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
            mDataBinding.mustInput2Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
            mDataBinding.mustInput3Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
            mDataBinding.mustInput4Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
        } else if (VipTypeChecker.isDrawableInputStyle()){
            ViewUtils.hide(mDataBinding.mustInput1Tv)
            ViewUtils.hide(mDataBinding.mustInput2Tv)
            ViewUtils.hide(mDataBinding.mustInput3Tv)
            ViewUtils.hide(mDataBinding.mustInput4Tv)
            // The reset for this style already marks slot 1 with the _ct drawable, and each length
            // case below moves that drawable to the next slot.
            mDataBinding.mustInput1Line.setBackgroundResource(R.drawable.bg_select_password_ct)
            mDataBinding.mustInput2Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
            mDataBinding.mustInput3Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
            mDataBinding.mustInput4Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
        } else {
            // Clearing the text matters here because the highlight and default branches below only
            // ever write "*" into slots and never remove it.
            mDataBinding.mustInput1Tv.text = ""
            mDataBinding.mustInput2Tv.text = ""
            mDataBinding.mustInput3Tv.text = ""
            mDataBinding.mustInput4Tv.text = ""
            mDataBinding.mustInput1Line.setBackgroundColor(normalLine)
            mDataBinding.mustInput2Line.setBackgroundColor(normalLine)
            mDataBinding.mustInput3Line.setBackgroundColor(normalLine)
            mDataBinding.mustInput4Line.setBackgroundColor(normalLine)
        }

        // Case n marks slots 1..n as filled and highlights slot n+1 as the next one, if there is
        // one. Length 0, and any length outside 1–4, falls to the else branch, which highlights
        // only slot 1.
        when (length) {
            1 -> {
                if (VipTypeChecker.isShapeInputStyle()) {
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    mDataBinding.mustInput1Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput2Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FF00CC73"))?.setShapeSolidColor(Color.parseColor("#FFFFFFFF"))?.into(it) }
                }else if (VipTypeChecker.isDrawableInputStyle()){
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    mDataBinding.mustInput1Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput2Line.setBackgroundResource(R.drawable.bg_select_password_ct)
                    mDataBinding.mustInput3Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput4Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                } else if (VipTypeChecker.isHighlightAllStyle()){
                    // The highlight-all style colours every filled line plus the next one, whereas
                    // the default branch colours only the next line.
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput1Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput2Line.setBackgroundColor(selectColor)
                } else {
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Line.setBackgroundColor(selectColor)
                }
            }

            2 -> {
                if (VipTypeChecker.isShapeInputStyle()) {
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    ViewUtils.show(mDataBinding.mustInput2Tv)
                    mDataBinding.mustInput1Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput2Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput3Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FF00CC73"))?.setShapeSolidColor(Color.parseColor("#FFFFFFFF"))?.into(it) }
                } else if (VipTypeChecker.isDrawableInputStyle()){
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    ViewUtils.show(mDataBinding.mustInput2Tv)
                    mDataBinding.mustInput1Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput2Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput3Line.setBackgroundResource(R.drawable.bg_select_password_ct)
                } else if (VipTypeChecker.isHighlightAllStyle()){
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Tv.text = "*"
                    mDataBinding.mustInput1Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput2Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput3Line.setBackgroundColor(selectColor)
                } else {
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Tv.text = "*"
                    mDataBinding.mustInput3Line.setBackgroundColor(selectColor)
                }
            }

            3 -> {
                if (VipTypeChecker.isShapeInputStyle()) {
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    ViewUtils.show(mDataBinding.mustInput2Tv)
                    ViewUtils.show(mDataBinding.mustInput3Tv)
                    mDataBinding.mustInput1Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput2Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput3Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput4Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FF00CC73"))?.setShapeSolidColor(Color.parseColor("#FFFFFFFF"))?.into(it) }
                } else if (VipTypeChecker.isDrawableInputStyle()){
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    ViewUtils.show(mDataBinding.mustInput2Tv)
                    ViewUtils.show(mDataBinding.mustInput3Tv)
                    mDataBinding.mustInput1Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput2Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput3Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput4Line.setBackgroundResource(R.drawable.bg_select_password_ct)
                } else if (VipTypeChecker.isHighlightAllStyle()){
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Tv.text = "*"
                    mDataBinding.mustInput3Tv.text = "*"
                    mDataBinding.mustInput1Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput2Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput3Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput4Line.setBackgroundColor(selectColor)
                } else {
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Tv.text = "*"
                    mDataBinding.mustInput3Tv.text = "*"
                    mDataBinding.mustInput4Line.setBackgroundColor(selectColor)
                }
            }

            4 -> {
                if (VipTypeChecker.isShapeInputStyle()) {
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    ViewUtils.show(mDataBinding.mustInput2Tv)
                    ViewUtils.show(mDataBinding.mustInput3Tv)
                    ViewUtils.show(mDataBinding.mustInput4Tv)
                    mDataBinding.mustInput1Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput2Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput3Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FFE8E8E8"))?.setShapeSolidColor(Color.parseColor("#FFE8E8E8"))?.into(it) }
                    mDataBinding.mustInput4Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FF00CC73"))?.setShapeSolidColor(Color.parseColor("#FFFFFFFF"))?.into(it) }
                } else if (VipTypeChecker.isDrawableInputStyle()){
                    ViewUtils.show(mDataBinding.mustInput1Tv)
                    ViewUtils.show(mDataBinding.mustInput2Tv)
                    ViewUtils.show(mDataBinding.mustInput3Tv)
                    ViewUtils.show(mDataBinding.mustInput4Tv)
                    mDataBinding.mustInput1Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput2Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput3Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                    mDataBinding.mustInput4Line.setBackgroundResource(R.drawable.bg_select_password_un_ct)
                } else if (VipTypeChecker.isHighlightAllStyle()){
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Tv.text = "*"
                    mDataBinding.mustInput3Tv.text = "*"
                    mDataBinding.mustInput4Tv.text = "*"
                    mDataBinding.mustInput1Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput2Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput3Line.setBackgroundColor(selectColor)
                    mDataBinding.mustInput4Line.setBackgroundColor(selectColor)
                } else {
                    mDataBinding.mustInput1Tv.text = "*"
                    mDataBinding.mustInput2Tv.text = "*"
                    mDataBinding.mustInput3Tv.text = "*"
                    mDataBinding.mustInput4Tv.text = "*"
                }
            }

            else ->{
                // Under the shape style at length 0, slot 1 gets the green-stroke, white-fill look
                // that marks the current slot.
                if (VipTypeChecker.isShapeInputStyle()) {
                    mDataBinding.mustInput1Line.let { it.shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FF00CC73"))?.setShapeSolidColor(Color.parseColor("#FFFFFFFF"))?.into(it) }
                } else if (VipTypeChecker.isDrawableInputStyle()){
                    // For length 0, slot 1 is the current slot.
                    mDataBinding.mustInput1Line.setBackgroundResource(R.drawable.bg_select_password_ct)
                } else {
                    mDataBinding.mustInput1Line.setBackgroundColor(selectColor)
                }
            }
        }
    }

    /**
     * The listener added here is removed only in onDestroy, and the TextWatcher lives as long as
     * the EditText.
     */
    fun setupPasswordWatcher() {
        TeenageModeManager.addListener(this)
        val editText = mDataBinding.mustInputEt
        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // updatePasswordState runs before verification, so the fourth slot is drawn even when
            // the password then turns out to be wrong.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val str = s.toString()
                    val length = str.length
                    updatePasswordState(length)
                    // Verification happens only when the text is exactly four characters long.
                    // Shorter text just redraws the slots.
                    if (length == 4) {
                        if (TeenageModeManager.verifyPassword(str)){
                            // Unlock is recorded through TeenageModeManager before finish() closes
                            // the lock screen.
                            TeenageModeManager.unlock()
                            finish()
                        }else{
                            showToast("密码错误，请重新输入")
                            // Clearing the field triggers afterTextChanged again with an empty
                            // string, so updatePasswordState(0) resets all slots and the length
                            // check is skipped.
                            mDataBinding.mustInputEt.setText(null)
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops TeenageModeManager from calling back into a destroyed activity.
        TeenageModeManager.removeListener(this)
    }

    /**
     * The binding type named in the class declaration has to match this layout.
     */
    override fun getLayoutId(): Int = R.layout.activity_teenage_lock_screen

    /**
     * No LiveData or other observers are set up for this screen.
     */
    override fun initDataObserver() {

    }

    /**
     * Lock-state changes fall through to the interface's default handling and do not change this
     * screen.
     */
    override fun onLockStateChanged(isLocked: Boolean) {
        super.onLockStateChanged(isLocked)
    }

    /**
     * TeenageModeManager calls this hook, and here it shows a "left the forbidden time period"
     * toast and closes the lock screen without a password.
     */
    override fun onTimeLimitReached() {
        showToast("已离开禁止使用时间段")
        finish()
    }

    // 拦截返回键
    override fun onBackPressed() {
    }
}
