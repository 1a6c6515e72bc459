// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a title bar
// (取消 / title / 确定) over a row of NumberPicker wheels, shown in a Dialog or at the bottom of
// the decor view.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions
import com.xnxzm.xreeringtone.R

/**
 * The wheels are platform NumberPickers, not the library's WheelView: a NumberPicker can wrap from
 * its last item to its first once its range is long enough, while the library's wheels stay
 * non-cyclic unless setCyclic is called.
 */
abstract class BasePickerView internal constructor(internal val options: PickerOptions) {
    private val context = options.context
    private val rootView = FrameLayout(context)
    private val contentContainer = LinearLayout(context)
    private val wheels = LinearLayout(context)
    private var dialog: Dialog? = null

    /** The 确定 button; passed to the select listeners as their view. */
    protected val submitButton: TextView = barText("确定", options.submitColor, options.subCalSize)

    init {
        val cancelButton = barText("取消", options.cancelColor, options.subCalSize)
        cancelButton.setOnClickListener { v ->
            options.cancelListener?.onClick(v)
            dismiss()
        }
        submitButton.setOnClickListener {
            returnData()
            dismiss()
        }
        val topBar = RelativeLayout(context).apply {
            id = R.id.rv_topbar
            setBackgroundColor(options.titleBgColor)
            addView(cancelButton, barParams(RelativeLayout.ALIGN_PARENT_START))
            addView(barText(options.title, options.titleColor, options.titleSize), barParams(RelativeLayout.CENTER_HORIZONTAL))
            addView(submitButton, barParams(RelativeLayout.ALIGN_PARENT_END))
        }
        wheels.gravity = Gravity.CENTER
        contentContainer.apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            isClickable = true
            addView(topBar, LinearLayout.LayoutParams(MATCH_PARENT, dp(44)))
            addView(wheels, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        rootView.addView(contentContainer, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        rootView.setOnClickListener { if (options.outSideCancelable) dismiss() }

        if (options.isDialog) {
            dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(rootView)
                setCanceledOnTouchOutside(options.outSideCancelable)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        } else {
            rootView.setBackgroundColor(0x60000000)
        }
    }

    /** Called when 确定 is tapped, before the picker dismisses. */
    protected abstract fun returnData()

    fun show() {
        val dialog = dialog
        if (dialog != null) {
            dialog.show()
        } else if (!isShowing()) {
            // Without setDecorView the panel goes into the activity's content view, whereas the
            // library falls back to the window's decor view.
            val parent = options.decorView ?: (context as Activity).findViewById(android.R.id.content)
            parent.addView(rootView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            contentContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom))
        }
    }

    /**
     * Outside a dialog the panel is removed at once; the library plays a slide-out animation
     * first.
     */
    fun dismiss() {
        val dialog = dialog
        if (dialog != null) dialog.dismiss() else (rootView.parent as? ViewGroup)?.removeView(rootView)
    }

    fun isShowing(): Boolean = dialog?.isShowing ?: (rootView.parent != null)

    fun findViewById(id: Int): View? = rootView.findViewById(id)

    fun getDialog(): Dialog? = dialog

    /** The panel holding the title bar and the wheels. */
    fun getDialogContainerLayout(): ViewGroup = contentContainer

    /** Adds a wheel (with [label] beside it when labels are centred) to the row of wheels. */
    protected fun addWheel(label: String): NumberPicker {
        val textSize = sp(options.contentTextSize)
        val wheel = NumberPicker(context).apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            this.textSize = textSize
            // isAlphaGradient only turns on the picker's fading edge, whereas the library fades
            // each item's text by its distance from the centre.
            isVerticalFadingEdgeEnabled = options.isAlphaGradient
        }
        val height = textSize * options.lineSpacingMultiplier * options.itemVisibleCount
        wheels.addView(wheel, LinearLayout.LayoutParams(0, height.toInt(), 1f))
        if (options.isCenterLabel && label.isNotEmpty()) {
            wheels.addView(TextView(context).apply {
                text = label
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize.toFloat())
            })
        }
        return wheel
    }

    /** The text of one wheel item: the label follows every item unless it is centred. */
    protected fun itemText(value: String, label: String) = if (options.isCenterLabel) value else value + label

    private fun barText(text: String, color: Int, sizeSp: Int) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        setPadding(dp(15), 0, dp(15), 0)
    }

    private fun barParams(rule: Int) = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply { addRule(rule) }

    private fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private fun sp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources.displayMetrics)
}

/** Shows [texts] as the values [first] on and selects [selected]; also used by the wheelpicker stand-in. */
internal fun NumberPicker.showItems(first: Int, texts: List<String>, selected: Int) {
    displayedValues = null
    minValue = first
    maxValue = first + texts.size - 1
    displayedValues = texts.toTypedArray()
    value = selected
}
