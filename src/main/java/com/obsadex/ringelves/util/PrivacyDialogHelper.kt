package com.obsadex.ringelves.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.dialog.SaveQrDialog
import com.obsadex.ringelves.ui.main.AgreementAdapter
import com.obsadex.ringelves.ui.main.AgreementModel
import com.xnxzm.xreeringtone.R
import unnamed.SpanScope

/**
 * The privacy agreement dialogs. onAgree runs only once the user agrees; refusing asks again, and
 * refusing a second time closes the screen when finishOnRefuse is set.
 */
object PrivacyDialogHelper {

    private fun spans(vararg builders: (SpanScope) -> Unit): CharSequence {
        val scope = SpanScope()
        builders.forEach { it(scope) }
        return scope.text
    }

    /** The short agreement: what the app does with personal information, and the two links. */
    fun showPrivacyDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_new)
        val result = agreementResult(activity, finishOnRefuse, onAgree)
        dialog.setText(R.id.tv_content, spans(PersonalInfoIntroBuilder, AgreementTextSpans(activity)))
            .onClick(R.id.tv_agree, AgreeClickListener(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener(result, dialog))
            .show()
    }

    /** The full agreement: the permissions the app asks for, how it asks, and the two links. */
    fun showFullAgreementDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_new_diff)
        val result = agreementResult(activity, finishOnRefuse, onAgree)
        dialog.findViewById<RecyclerView>(R.id.rv_permission).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = AgreementAdapter().apply {
                setList(
                    listOf(
                        AgreementModel(R.drawable.ic_permission_storage, "存储权限：用于下载、保存铃声和读取本地音乐"),
                        AgreementModel(R.drawable.ic_permission_phone, "电话权限：用于设置来电铃声"),
                        AgreementModel(R.drawable.ic_permission_network, "网络权限：用于在线试听和加载铃声")
                    )
                )
            }
        }
        dialog.setText(R.id.tv_title, spans(WelcomeTitleBuilder))
            .setText(R.id.tv_bullets, spans(BulletPermissionTextBuilder))
            .setText(R.id.tv_content, spans(ServiceIntroTextBuilder(activity)))
            .setText(R.id.tv_full, spans(FullAgreementTextBuilder(activity)))
            .onClick(R.id.tv_agree, AgreeClickListener(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener(result, dialog))
            .show()
    }

    private fun agreementResult(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit): (Boolean) -> Unit =
        { agreed ->
            if (agreed) onAgree() else showRefuseDialog(activity, finishOnRefuse, onAgree)
        }

    /** Asked after a refusal: agree after all, or leave. */
    private fun showRefuseDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_confirm)
        val result: (Boolean) -> Unit = { agreed ->
            if (agreed) onAgree() else if (finishOnRefuse) activity.finish()
        }
        dialog.setText(R.id.tv_content, spans(PrivacyDialogSpans(activity)))
            .onClick(R.id.tv_agree, AgreeClickListener2(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener2(result, dialog))
            .show()
    }

    /** Says why a permission is asked for while the system's prompt is open; the caller closes it. */
    fun createPermissionDialog(title: String, message: String, activity: FragmentActivity): Dialog =
        CustomDialog(activity, R.layout.dialog_permission_tips)
            .setText(R.id.tv_title, title)
            .setText(R.id.tv_content, message)

    /** 设彩铃: the colour ring-back tone is the carrier's service, which this build does not reach. */
    fun setCrbtRing(activity: AdBaseActivity<*, *>, ringId: String) {
        ToastUtil.showShort("当前暂不支持设置彩铃")
    }

    /** Runs onAgreed once the privacy terms are agreed, asking for them first if they are not yet. */
    fun checkPrivacy(activity: AdBaseActivity<*, *>, reason: String?, onAgreed: () -> Unit) {
        if (MMKVUtil.get("has_show_agreement", false)) {
            onAgreed()
        } else {
            showPrivacyDialog(activity, false) {
                MMKVUtil.save("has_show_agreement", true)
                onAgreed()
            }
        }
    }

    /** 意见反馈 of the about page: customer service's contact, with its QR code to save. */
    fun showFeedbackDialog(activity: AdBaseActivity<*, *>) {
        SaveQrDialog(activity).show()
    }
}
