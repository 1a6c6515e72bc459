package com.obsadex.ringelves.util

import android.app.Activity
import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carrier.CrbtCarrier
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.dialog.SaveQrDialog
import com.obsadex.ringelves.ui.main.AgreementAdapter
import com.obsadex.ringelves.ui.main.AgreementModel
import com.xnxzm.xreeringtone.R
import kotlin.jvm.internal.Ref
import unnamed.ColorUtils
import unnamed.SpanScope

/**
 * The privacy agreement dialogs. onAgree runs only once the user agrees; refusing asks again, and
 * refusing a second time closes the screen when finishOnRefuse is set.
 */
object PrivacyDialogHelper {

    /**
     * The builders write into one scope in argument order, so their texts join in that order.
     */
    private fun spans(vararg builders: (SpanScope) -> Unit): CharSequence {
        val scope = SpanScope()
        builders.forEach { it(scope) }
        return scope.text
    }

    /** The short agreement: what the app does with personal information, and the two links. */
    fun showPrivacyDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_new)
        // Agreeing runs onAgree; refusing opens the refuse dialog instead.
        val result = agreementResult(activity, finishOnRefuse, onAgree)
        // The personal-information intro comes first, then the agreement links.
        dialog.setText(R.id.tv_content, spans(PersonalInfoIntroBuilder, AgreementTextSpans(activity)))
            .onClick(R.id.tv_agree, AgreeClickListener(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener(result, dialog))
            .show()
    }

    /** The full agreement: the permissions the app asks for, how it asks, and the two links. */
    fun showFullAgreementDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_new_diff)
        val result = agreementResult(activity, finishOnRefuse, onAgree)
        // rv_permission must exist in this layout.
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
        // Each text view gets its own builder; the layout places them in order.
        dialog.setText(R.id.tv_title, spans(PermissionIntroTextBuilder))
            .setText(R.id.tv_bullets, spans(BulletPermissionTextBuilder))
            .setText(R.id.tv_content, spans(ServiceIntroTextBuilder(activity)))
            .setText(R.id.tv_full, spans(FullAgreementTextBuilder(activity)))
            .onClick(R.id.tv_agree, AgreeClickListener(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener(result, dialog))
            .show()
    }

    /**
     * Refusing passes the same onAgree on, so agreeing in the second dialog still runs it.
     */
    private fun agreementResult(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit): (Boolean) -> Unit =
        { agreed ->
            if (agreed) onAgree() else showRefuseDialog(activity, finishOnRefuse, onAgree)
        }

    /** Asked after a refusal: agree after all, or leave. */
    private fun showRefuseDialog(activity: AdBaseActivity<*, *>, finishOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_confirm)
        // A second refusal closes the activity only when finishOnRefuse is set. Otherwise only the
        // dialog closes, and onAgree does not run.
        val result: (Boolean) -> Unit = { agreed ->
            if (agreed) onAgree() else if (finishOnRefuse) activity.finish()
        }
        dialog.setText(R.id.tv_content, spans(PrivacyDialogSpans(activity)))
            .onClick(R.id.tv_agree, AgreeClickListener(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener(result, dialog))
            .show()
    }

    /** Says why a permission is asked for while the system's prompt is open; the caller closes it. */
    fun createPermissionDialog(title: String, message: String, activity: FragmentActivity): Dialog =
        CustomDialog(activity, R.layout.dialog_permission_tips)
            .setText(R.id.tv_title, title)
            .setText(R.id.tv_content, message)

    /** 设彩铃: orders the ringtone from the carrier's ring-back tone service and shows its answer. */
    fun setCrbtRing(activity: AdBaseActivity<*, *>, ringId: String) {
        // The toast shows whatever text the order returns.
        ToastUtil.showShort(CrbtCarrier.order(ringId))
    }

    /** Runs onAgreed once the privacy terms are agreed, asking for them first if they are not yet. */
    fun checkPrivacy(activity: AdBaseActivity<*, *>, reason: String?, onAgreed: () -> Unit) {
        // The flag is saved only after agreement. Refusing leaves it unset, so the dialog shows
        // again next time.
        if (MMKVUtil.get("has_show_agreement", false)) {
            onAgreed()
        } else {
            showPrivacyDialog(activity, false) {
                // The flag is saved before onAgreed, so a check made inside onAgreed already
                // passes.
                MMKVUtil.save("has_show_agreement", true)
                onAgreed()
            }
        }
    }

    /** 联系客服: customer service's contact, with its QR code to save. */
    fun showContactDialog(activity: AdBaseActivity<*, *>) {
        SaveQrDialog(activity).show()
    }

    /** Asked where the agreement box is not ticked yet: agreeing ticks it and goes on. */
    fun checkAgreement(activity: AdBaseActivity<*, *>, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_confirm)
        // Refusing only closes the dialog; onAgree does not run.
        val result: (Boolean) -> Unit = { agreed -> if (agreed) onAgree() }
        dialog.setText(R.id.tv_content, spans(AgreementTextSpans(activity)))
            .setText(R.id.tv_agree, "同意")
            .setText(R.id.tv_disagree, "不同意")
            .onClick(R.id.tv_agree, AgreeClickListener(result, dialog))
            .onClick(R.id.tv_disagree, DisagreeClickListener(result, dialog))
            .show()
    }

    /** The membership agreement before paying; agreeing goes on to onAgree. */
    fun showAgreementDialog(activity: Activity, autoRenew: Boolean = false, onAgree: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_yinsi_confirm)
        val result: (Boolean) -> Unit = { agreed -> if (agreed) onAgree() }
        // The links take the base library's colorPrimary.
        val linkColor = ColorUtils.getColor(com.cssq.base.R.color.colorPrimary)
        dialog.setText(R.id.tv_content, spans(MembershipAgreementBuilder(autoRenew, linkColor, activity)))
            .setText(R.id.tv_agree, "同意")
            .setText(R.id.tv_disagree, "不同意")
            .onClick(R.id.tv_agree, ConfirmClickListener(result, dialog))
            .onClick(R.id.tv_disagree, CancelClickListener(result, dialog))
            .show()
    }

    /** Confirms 注销账号; true when confirmed. */
    fun showLogoutDialog(activity: Activity, callback: (Boolean) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_logout)
        dialog.onClick(R.id.tv_confirm, DialogConfirmClickListener(callback, dialog))
            .onClick(R.id.tv_cancel, DialogCancelClickListener(callback, dialog))
            .show()
    }

    /** Confirms deleting the account; the confirm button works only after a 5 s countdown. */
    fun showDeleteAccountDialog(activity: Activity, callback: (Boolean) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_logoff)
        // IntRef lets the countdown runnable and the confirm listener share one counter.
        val remaining = Ref.IntRef().apply { element = 5 }
        val confirm = dialog.findViewById<TextView>(R.id.tv_confirm)
        // One tick per second: the button shows (5s), then (4s), down to (1s), and after 5 s plain
        // 确认注销. remaining is then 0.
        val tick = object : Runnable {
            override fun run() {
                if (remaining.element > 0) {
                    confirm.text = "确认注销(${remaining.element}s)"
                    remaining.element--
                    confirm.postDelayed(this, 1000)
                } else {
                    confirm.text = "确认注销"
                }
            }
        }
        // The first tick runs at once, so (5s) is already shown when the dialog opens.
        tick.run()
        // The confirm listener reads the same remaining the countdown lowers.
        dialog.onClick(R.id.tv_confirm, CountdownConfirmListener(remaining, callback, dialog))
            .onClick(R.id.tv_cancel, NegativeDismissListener(callback, dialog))
            .show()
    }

    /** 男 or 女, the current one marked: 1 男, 2 女. */
    fun showSexSelectDialog(activity: Activity, sex: String, callback: (Int) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_sex)
        // Any value other than 男 or 女 marks neither choice.
        dialog.findViewById<TextView>(R.id.tv_male).isSelected = sex == "男"
        dialog.findViewById<TextView>(R.id.tv_female).isSelected = sex == "女"
        // Each choice calls back and then closes the dialog; cancel calls nothing.
        dialog.onClick(R.id.tv_male) { callback(1); dialog.dismiss() }
            .onClick(R.id.tv_female) { callback(2); dialog.dismiss() }
            .onClick(R.id.tv_cancel) { dialog.dismiss() }
            .show()
    }

    /** A new name for a song sheet: (true, name) when confirmed with a name, else (false, ""). */
    fun showEditNameDialog(activity: Activity, callback: (Boolean, String) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_modify_ring_bill_name)
        // Confirming closes the dialog only with a non-empty name.
        dialog.onConfirmName(R.id.et_name, "请输入铃单名称") { callback(true, it) }
            .onClick(R.id.tv_cancel, DisagreeWithMessageClickListener(callback, dialog))
            .show()
    }

    /** A name for a new song sheet; an empty name is refused and the dialog stays. */
    fun showCreateSongSheetDialog(activity: Activity, callback: (String) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_create_ring_bell)
        dialog.onConfirmName(R.id.et_name, "请输入铃单名称", callback).onClick(R.id.tv_cancel) { dialog.dismiss() }.show()
    }

    /** Confirms deleting a song sheet; true when confirmed. */
    fun showDeleteDialog(activity: Activity, callback: (Boolean) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_delete_ring_bill)
        dialog.onClick(R.id.tv_confirm, DialogConfirmClickListener(callback, dialog))
            .onClick(R.id.tv_cancel, DialogCancelClickListener(callback, dialog))
            .show()
    }

    /** A new nickname, starting from the current one. */
    fun showNicknameDialog(activity: Activity, nickname: String, callback: (String) -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_nickname)
        // Prefilled with the current nickname. Confirming it unchanged still calls back.
        dialog.findViewById<EditText>(R.id.et_nickname).setText(nickname)
        dialog.onConfirmName(R.id.et_nickname, "请输入昵称", callback).onClick(R.id.tv_cancel) { dialog.dismiss() }.show()
    }

    /** The avatar's choices: a picture from the album, or nothing. */
    fun showAvatarDialog(activity: Activity, onPickAlbum: () -> Unit) {
        val dialog = CustomDialog(activity, R.layout.dialog_avatar)
        dialog.onClick(R.id.tv_album) {
            // The dialog closes before the album opens.
            dialog.dismiss()
            onPickAlbum()
        }.onClick(R.id.tv_cancel) { dialog.dismiss() }
            .show()
    }
}
