/*
 * A bottom-sheet dialog offering four targets for a ringtone (call, SMS, clock, charge) that
 * reports the choice to SureListener.onSelected as 1, 2, 3 or 4 respectively. Each row tap toggles
 * its checkbox and row selection and, when checking, clears the other three, so at most one
 * checkbox is checked. In the quick-apply, tap-to-apply and direct-apply variants a row tap
 * reports and dismisses at once; otherwise the choice waits for the confirm button. The
 * shape-option variant restyles rows after every tap, and destroying the view always calls
 * sureListener.dismiss().
 */
package com.obsadex.ringelves.ui.play.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.shape.ShapeRelativeLayout
import com.obsadex.ringelves.databinding.FragmentDialogSetRingBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xnxzm.xreeringtone.R
import unnamed.AppVariant
import unnamed.ViewUtils

/**
 * 设置铃声底部弹窗
 */
class BottomSetRingDialog(   private val sureListener: SetRingDialog.SureListener? = null) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every click handler and updateOptionStyles depend on it being set.
     */
    private lateinit var binding: FragmentDialogSetRingBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Recreated by the fragment manager (rotation, process restore) it has no listener to
        // answer, so it closes.
        if (sureListener == null) dismissAllowingStateLoss()
    }

    /**
     * In the four listed variants the sheet keeps its default window; all others get a full-width,
     * content-height window centered on screen.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        if (AppVariant.isQuickApplyStyle()||AppVariant.isTapToApplyStyle()||AppVariant.isDirectApplyStyle()||AppVariant.isShapeOptionStyle()){

        }else{
            // The width and height are applied only once the dialog is shown, through the show
            // listener.
            dialog.setOnShowListener { setDialogWindowLayout(dialog, it) }
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The view is inflated from requireContext() with no parent, rather than with the supplied
        // inflater and container.
        binding = FragmentDialogSetRingBinding.inflate(LayoutInflater.from(requireContext()))

        binding.rlCall.setOnClickListener { view: View? ->
            onCallOptionClick(binding, this@BottomSetRingDialog, view)
        }

        binding.rlSms.setOnClickListener { view: View? ->
            onSmsOptionClick(binding, this@BottomSetRingDialog, view)
        }

        binding.rlClock .setOnClickListener { view: View? ->
            onClockOptionClick(binding, this@BottomSetRingDialog, view)
        }

        binding.rlCharge .setOnClickListener { view: View? ->
            onChargeOptionClick(binding, this@BottomSetRingDialog, view)
        }
        // The ad image is hidden in every variant.
        ViewUtils.hide(binding.ivAd)
        binding.btnConfirm.setOnClickListener { view: View? ->
            onConfirmClick(binding, this@BottomSetRingDialog, view)
        }

        binding.btnCancel.setOnClickListener { view: View? ->
            onCancelClick(this@BottomSetRingDialog, view)
        }

        return binding.root
    }

    /**
     * The width matches the parent and the height wraps its content; nothing happens when the
     * dialog has no window.
     */
    private fun setDialogWindowLayout(dialog: Dialog?, dialogInterface: DialogInterface) {
        val window = dialog?.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * This runs before super on every view teardown, whether the dialog closed through a choice,
     * cancel, confirm with nothing checked, or a recreation dismiss.
     */
    override fun onDestroyView() {
        sureListener?.dismiss()
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return com.cssq.base.R.style.DialogFragmentStyle
    }

    /**
     * 铃声来电点击事件
     */
    private fun onCallOptionClick(
        binding: FragmentDialogSetRingBinding,
        dialog: BottomSetRingDialog,
        view: View?
    ) {
        // The checkbox and row selection are flipped independently. For example, if SMS is checked
        // and Call is tapped, Call becomes checked and selected while SMS is cleared. Tapping Call
        // again unchecks it and leaves the others untouched.
        binding.cbCall.isChecked = !binding.cbCall.isChecked
        binding.rlCall.isSelected = !binding.rlCall.isSelected

        if (binding.cbCall.isChecked) {
            binding.rlSms.isSelected = false
            binding.rlClock .isSelected = false
            binding.rlCharge .isSelected = false

            binding.cbSms.isChecked = false
            binding.cbCharge.isChecked = false
            binding.cbClock.isChecked = false

        }

        // Styles are refreshed before a possible dismiss, so the row shows its new state.
        dialog.updateOptionStyles()
        // In these variants, 1 is reported whether this tap checked or unchecked the row.
        if (AppVariant.isQuickApplyStyle()||AppVariant.isTapToApplyStyle()||AppVariant.isDirectApplyStyle()){
            dialog.sureListener?.onSelected(1)
            dialog.dismiss()
        }
    }

    private fun onSmsOptionClick(
        binding: FragmentDialogSetRingBinding,
        dialog: BottomSetRingDialog,
        view: View?
    ) {
        // This follows the same toggle-and-clear pattern as the call row, reporting 2 in the quick
        // variants.
        binding.cbSms.isChecked = !binding.cbSms.isChecked
        binding.rlSms.isSelected = !binding.rlSms.isSelected
        if (binding.cbSms.isChecked) {
            binding.rlCall.isSelected = false
            binding.rlClock .isSelected = false
            binding.rlCharge .isSelected = false

            binding.cbCall.isChecked = false
            binding.cbCharge.isChecked = false
            binding.cbClock.isChecked = false
        }
        dialog.updateOptionStyles()
        if (AppVariant.isQuickApplyStyle()||AppVariant.isTapToApplyStyle()||AppVariant.isDirectApplyStyle()){
            dialog.sureListener?.onSelected(2)
            dialog.dismiss()
        }
    }

    private fun onClockOptionClick(
        binding: FragmentDialogSetRingBinding,
        dialog: BottomSetRingDialog,
        view: View?
    ) {
        // This follows the same pattern, reporting 3 in the quick variants.
        binding.cbClock.isChecked = !binding.cbClock.isChecked
        binding.rlClock .isSelected = !binding.rlClock.isSelected
        if (binding.cbClock.isChecked) {
            binding.rlCall.isSelected = false
            binding.rlSms.isSelected = false
            binding.rlCharge .isSelected = false

            binding.cbCall.isChecked = false
            binding.cbCharge.isChecked = false
            binding.cbSms.isChecked = false
        }
        dialog.updateOptionStyles()
        if (AppVariant.isQuickApplyStyle()||AppVariant.isTapToApplyStyle()||AppVariant.isDirectApplyStyle()){
            dialog.sureListener?.onSelected(3)
            dialog.dismiss()
        }
    }

    private fun onChargeOptionClick(
        binding: FragmentDialogSetRingBinding,
        dialog: BottomSetRingDialog,
        view: View?
    ) {
        // This follows the same pattern, reporting 4 in the quick variants.
        binding.cbCharge.isChecked = !binding.cbCharge.isChecked
        binding.rlCharge .isSelected = !binding.rlCharge.isSelected
        if (binding.cbCharge.isChecked) {
            binding.rlCall.isSelected = false
            binding.rlSms.isSelected = false
            binding.rlClock .isSelected = false

            binding.cbCall.isChecked = false
            binding.cbClock.isChecked = false
            binding.cbSms.isChecked = false
        }
        dialog.updateOptionStyles()
        if (AppVariant.isQuickApplyStyle()||AppVariant.isTapToApplyStyle()||AppVariant.isDirectApplyStyle()){
            dialog.sureListener?.onSelected(4)
            dialog.dismiss()
        }

    }

    private fun onConfirmClick(
        binding: FragmentDialogSetRingBinding,
        dialog: BottomSetRingDialog,
        view: View?
    ) {
        // The checkboxes are read in the order call, SMS, clock, charge, and the first checked one
        // decides the code. With none checked, the dialog closes without calling onSelected.
        val isRingChecked = binding.cbCall.isChecked
        val isSmsChecked = binding.cbSms.isChecked
        val isClockChecked = binding.cbClock.isChecked
        val isChargeChecked = binding.cbCharge.isChecked

        if (isRingChecked) {
            dialog.sureListener?.onSelected(1)
            dialog.dismiss()
        } else if (isSmsChecked) {
            dialog.sureListener?.onSelected(2)
            dialog.dismiss()
        } else if (isClockChecked) {
            dialog.sureListener?.onSelected(3)
            dialog.dismiss()
        } else if (isChargeChecked) {
            dialog.sureListener?.onSelected(4)
            dialog.dismiss()
        } else {
            // 一个都没选中，直接关闭
            dialog.dismiss()
        }
    }

    /**
     * No onSelected is sent, but onDestroyView still calls sureListener.dismiss().
     */
    private fun onCancelClick(dialog: BottomSetRingDialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * 美化每一行的选中状态
     */
    private fun styleLayout(layout: ShapeRelativeLayout, isSelected: Boolean) {
        // The row is left unchanged when it has no shape builder. When unselected, the stroke
        // takes the same value as the fill, so no separate outline shows.
        if (isSelected) {
            val shapeBuilder = layout.shapeBuilder
            if (shapeBuilder != null) {
                shapeBuilder.setShapeSolidColor(Color.parseColor("#F6F9FF"))
                    ?.setShapeStrokeColor(Color.parseColor("#759EFF"))
                    ?.into(layout)
            }
        } else {
            val shapeBuilder = layout.shapeBuilder
            if (shapeBuilder != null) {
                shapeBuilder.setShapeSolidColor(Color.parseColor("#FAFAFA"))
                    ?.setShapeStrokeColor(Color.parseColor("#FAFAFA"))
                    ?.into(layout)
            }
        }
    }

    /**
     * 统一刷新样式（包括文字颜色和选中框）
     */
    private fun updateOptionStyles() {
        // Only the shape-option variant restyles rows. Text is #333333 when the row is selected
        // and #999999 otherwise.
        if (AppVariant.isShapeOptionStyle()){
            // 铃声
            val rlRing = binding.rlCall
            // The shape-option layout must contain tv_call, tv_sms, tv_clock and tv_charge,
            // because a missing one makes setTextColor throw.
            val tvRing = binding.root.findViewById<AppCompatTextView>(R.id.tv_call)
            tvRing.setTextColor(Color.parseColor(if (rlRing.isSelected) "#333333" else "#999999"))
            styleLayout(rlRing, rlRing.isSelected)

            // 短信
            val rlSms = binding.rlSms
            val tvSms = binding.root.findViewById<AppCompatTextView>(R.id.tv_sms)
            tvSms.setTextColor(Color.parseColor(if (rlSms.isSelected) "#333333" else "#999999"))
            styleLayout(rlSms, rlSms.isSelected)

            // 闹钟
            val rlClock = binding.rlClock
            val tvClock = binding.root.findViewById<AppCompatTextView>(R.id.tv_clock)
            tvClock.setTextColor(Color.parseColor(if (rlClock.isSelected) "#333333" else "#999999"))
            styleLayout(rlClock, rlClock.isSelected)

            // 充电
            val rlCharge = binding.rlCharge
            val tvCharge = binding.root.findViewById<AppCompatTextView>(R.id.tv_charge)
            tvCharge.setTextColor(Color.parseColor(if (rlCharge.isSelected) "#333333" else "#999999"))
            // Each row is styled from its row's isSelected, not from its checkbox, so the two must
            // stay in step for the look to match the choice.
            styleLayout(rlCharge, rlCharge.isSelected)
        }

    }
}
