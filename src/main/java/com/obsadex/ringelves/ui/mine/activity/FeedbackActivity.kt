/*
 * Collects a feedback message and an optional contact value, sends them through FeedbackViewModel,
 * and leaves the screen once a successful result arrives. In initView, the commit button reads
 * both fields, rejects empty content and calls submitFeedback, either directly or after
 * PrivacyDialogHelper.checkPrivacy. initDataObserver listens to feedbackResult and shows a dialog
 * or a toast before closing. Text watchers on etContent update a character counter and restyle
 * btCommit as text appears or is cleared. Nearly every branch depends on VipTypeChecker flags,
 * which are queried again at each event rather than cached.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.obsadex.ringelves.databinding.ActivityFeedbackBinding
import com.obsadex.ringelves.dialog.FeedbackSuccessDialog
import com.obsadex.ringelves.ui.mine.viewmodel.FeedbackViewModel
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.allen.library.helper.ShapeGradientOrientation
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import unnamed.ColorUtils
import unnamed.TextViewUtils
import unnamed.VipTypeChecker

class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    /**
     * The observer is tied to this activity's lifecycle. A false result is ignored, so a failed
     * submission leaves the user on the screen with no message from this code.
     */
    override fun initDataObserver() {
        mViewModel.feedbackResult().observe(this) { isFeedbackSuccess ->
            if (isFeedbackSuccess) {
                // Special users only leave the screen when the dialog invokes its callback.
                // Everyone else sees a toast and leaves at once.
                if (VipTypeChecker.isSpecialUser()) {
                    FeedbackSuccessDialog(this) {
                        onBackPressed()
                    }.show()
                } else {
                    val text: String
                    // Types one, three, four and six get the first toast text, and every other
                    // type gets the second.
                    if (VipTypeChecker.isTypeOne() || VipTypeChecker.isTypeThree() || VipTypeChecker.isTypeFour() ||
                        VipTypeChecker.isTypeSix()
                    ) {
                        text = "提交成功"
                    } else {
                        text = "感谢您的反馈"
                    }
                    ToastUtil.showShort(text)
                    onBackPressed()
                }
            }
        }
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    override fun statusBarView(): View? {
        return mDataBinding.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Every listener is attached here, inside run so the binding's views can be named directly.
     */
    override fun initView() {
        mDataBinding.run {
            ivBack.setOnClickListener {
                onBackPressed()
            }

            // Type five gets light status bar icons. Types eight, two and six get the same
            // treatment further down.
            if (VipTypeChecker.isTypeFive()) {
                ImmersionBar.with(this@FeedbackActivity).statusBarDarkFont(false).init()
            }

            btCommit.setOnClickListener {
                // A null Editable is treated as empty text.
                val content = etContent.text?.toString() ?: ""
                var contact = etContact.text?.toString() ?: ""
                // For custom VIP users, an empty contact is replaced with "1". This runs before
                // the content check, so it only matters when a submission actually happens.
                if (VipTypeChecker.isCustomVip() && contact.isEmpty()) {
                    contact = "1"
                }
                // Only the content is required. The contact may stay empty for every type except
                // custom VIP.
                if (content.isEmpty()) {
                    ToastUtil.showShort("请输入反馈的问题或建议")
                } else {
                    // Types one to six submit directly. Any other type goes through the privacy
                    // check, and content and contact are captured at click time for its callback.
                    if (VipTypeChecker.isTypeOne() || VipTypeChecker.isTypeTwo() || VipTypeChecker.isTypeThree() || VipTypeChecker.isTypeFour() ||
                        VipTypeChecker.isTypeFive() || VipTypeChecker.isTypeSix()
                    ) {
                        mViewModel.submitFeedback(content, contact)
                    } else {
                        PrivacyDialogHelper.checkPrivacy(this@FeedbackActivity, null) {
                            mViewModel.submitFeedback(content, contact)
                        }
                    }
                }
            }

            // This applies to type seven only. If tv_input_count is not found, the let block is
            // skipped and no counter is wired.
            if (VipTypeChecker.isTypeSeven()) {
                val inputCountTv = findViewById<TextView>(R.id.tv_input_count)
                inputCountTv?.let { tv ->
                    etContent.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            val inputText = s.toString()
                            val length = inputText.length
                            val maxLength = 500
                            // For example, 12 typed characters show "12/500". The fill then
                            // switches from the translucent green to the solid green.
                            tv.text = "$length/$maxLength" // 更新输入字符计数
                            val emptyColor = ColorUtils.parseColor("#4D00CC73")
                            val filledColor = ColorUtils.parseColor("#00CC73")
                            // When shapeBuilder is null, the counter still updates but the button
                            // keeps its look. into(btCommit) is what applies the new colour.
                            btCommit.shapeBuilder?.run {
                                if (inputText.isEmpty()) {
                                    setShapeSolidColor(emptyColor)
                                } else {
                                    setShapeSolidColor(filledColor)
                                }
                                into(btCommit)
                            }
                        }
                    })
                }
            }

            if (VipTypeChecker.isTypeEight() || VipTypeChecker.isTypeTwo() || VipTypeChecker.isTypeSix()) {
                ImmersionBar.with(this@FeedbackActivity).statusBarDarkFont(false).init()
            }
            // 未输入之前的颜色
            val entryColor = when {
                VipTypeChecker.isTypeOne() -> ColorUtils.parseColor("#ACDCDF")
                VipTypeChecker.isTypeTwo() -> ColorUtils.parseColor("#E82202")
                VipTypeChecker.isTypeFour() -> ColorUtils.parseColor("#6600CB8B")
                else -> ColorUtils.parseColor("#66597cff")
            }
            //输入之后的颜色
            val colorPrimary = when {
                VipTypeChecker.isTypeOne() -> ColorUtils.parseColor("#10C5CB")
                VipTypeChecker.isTypeTwo() -> ColorUtils.parseColor("#E82202")
                VipTypeChecker.isTypeFour() -> ColorUtils.parseColor("#00CB8B")
                else -> ColorUtils.parseColor("#597cff")
            }
            // The first true condition wins. The value is only shown as text in the counter and
            // does not limit how much can be typed.
            val maxCount = when {
                VipTypeChecker.isTypeTwo() -> "150"
                VipTypeChecker.isTypeOne() -> "250"
                VipTypeChecker.isTypeSeven() -> "150"
                VipTypeChecker.isTypeFour() || VipTypeChecker.isTypeFive() -> "200"
                else -> "500"
            }

            // These watchers only fire when the text changes. Until the first edit, the counter
            // and button look exactly as the layout defines them.
            if (VipTypeChecker.isCustomVip() || VipTypeChecker.isTypeOne() || VipTypeChecker.isTypeTwo() || VipTypeChecker.isTypeThree() || VipTypeChecker.isTypeFour() ||
                VipTypeChecker.isTypeFive() || VipTypeChecker.isTypeSix()
            ) {
                // numberTv is taken as non-null. The watcher below uses it without a null check.
                val numberTv = root.findViewById<TextView>(R.id.number_tv)
                etContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // This is true only when s is non-null and has at least one character.
                        if (s?.isEmpty() != true && s != null) {
                            val length = s.length
                            // For example, 37 characters under type one show "37/250".
                            numberTv.text = "$length/$maxCount" // 更新字符计数

                            // Type three gets a vertical blue gradient with white text. Type six
                            // gets a vertical gold gradient, the active style and an enabled
                            // button. Other types get a solid colorPrimary fill, except type five,
                            // which keeps its layout styling.
                            if (VipTypeChecker.isTypeThree()) {
                                btCommit.setTextColor(ColorUtils.parseColor("#FFFFFF")) // 设置文字颜色为白色
                                btCommit.shapeBuilder
                                    ?.setShapeGradientStartColor(ColorUtils.parseColor("#0C49EB"))
                                    ?.setShapeGradientEndColor(ColorUtils.parseColor("#4396FB"))
                                    ?.setShapeGradientOrientation(ShapeGradientOrientation.TOP_BOTTOM)
                                    ?.into(btCommit)
                            } else if (VipTypeChecker.isTypeSix()) {
                                btCommit.setTextColor(ColorUtils.parseColor("#2B2722")) // 设置文字颜色为深棕色
                                TextViewUtils.applyActiveStyle(btCommit)
                                btCommit.shapeBuilder
                                    ?.setShapeGradientStartColor(ColorUtils.parseColor("#EEC587"))
                                    ?.setShapeGradientEndColor(ColorUtils.parseColor("#C89D55"))
                                    ?.setShapeGradientOrientation(ShapeGradientOrientation.TOP_BOTTOM)
                                    ?.into(btCommit)
                                // Only type six toggles isEnabled. Other types leave the button
                                // clickable and rely on the empty-content toast in the click
                                // handler.
                                btCommit.isEnabled = true
                            } else {
                                if (!VipTypeChecker.isTypeFive()) {
                                    btCommit.shapeBuilder?.setShapeSolidColor(colorPrimary)?.into(btCommit)
                                }
                            }

                        } else {
                            // Clearing the text resets the counter to "0/" plus the same maximum,
                            // for example "0/150" for type two.
                            numberTv.text = "0/" + maxCount  // 恢复字符计数显示为初始值

                            if (VipTypeChecker.isTypeThree()) {
                                btCommit.setTextColor(ColorUtils.parseColor("#666666")) // 设置文字颜色为灰色
                                btCommit.shapeBuilder
                                    ?.setShapeGradientStartColor(ColorUtils.parseColor("#E6E6E6"))
                                    ?.setShapeGradientEndColor(ColorUtils.parseColor("#E6E6E6"))
                                    ?.setShapeGradientOrientation(ShapeGradientOrientation.TOP_BOTTOM)
                                    ?.into(btCommit)
                            } else if (VipTypeChecker.isTypeSix()) {
                                btCommit.setTextColor(ColorUtils.parseColor("#80ffffff")) // 设置文字颜色为半透明白色
                                TextViewUtils.applyInactiveStyle(btCommit)
                                btCommit.shapeBuilder
                                    ?.setShapeGradientStartColor(ColorUtils.parseColor("#454545"))
                                    ?.setShapeGradientEndColor(ColorUtils.parseColor("#454545"))
                                    ?.setShapeGradientOrientation(ShapeGradientOrientation.TOP_BOTTOM)
                                    ?.into(btCommit)
                                // While disabled, type six users cannot reach the click handler
                                // with empty content.
                                btCommit.isEnabled = false
                            } else {
                                if (!VipTypeChecker.isTypeFive()) {
                                    // This restores the pre-input fill that matches the
                                    // colorPrimary branch above.
                                    btCommit.shapeBuilder?.setShapeSolidColor(entryColor)?.into(btCommit)
                                }

                            }
                        }

                    }
                })
            }

        }

    }
}
