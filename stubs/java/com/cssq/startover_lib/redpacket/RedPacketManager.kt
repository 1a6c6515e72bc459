// Stand-in for the maker's start-up library (com.cssq.startover_lib): the home screen's red packet.
// The real one pays out after a reward video; here no ad is shown and no money is given: the
// packet is a dialog that can be opened once per cool-down, from the start-up chain or its icon.
package com.cssq.startover_lib.redpacket

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cssq.base.util.MMKVUtil

object RedPacketManager {

    /** What the home screen does when the packet's dialog opens or the packet changes. */
    interface Callback {
        fun onDialogShow(dialogView: View, dialog: DialogFragment)
        fun onRefresh()
    }

    private const val KEY_LAST_OPEN = "red_packet_last_open"
    private const val COOL_DOWN_MS = 30 * 60 * 1000L
    var callback: Callback? = null

    fun isRedPacketAvailable(): Boolean =
        System.currentTimeMillis() - MMKVUtil.get(KEY_LAST_OPEN, 0L) >= COOL_DOWN_MS

    /** The floating icon: shown while a packet is available, a tap opens it; open opens it now. */
    fun showRedIcon(icon: View, open: Boolean, activity: FragmentActivity) {
        icon.visibility = if (isRedPacketAvailable()) View.VISIBLE else View.GONE
        icon.setOnClickListener { if (isRedPacketAvailable()) showDialog(activity) {} }
        if (open && isRedPacketAvailable()) showDialog(activity) {}
    }

    /** Ties the open dialog to the icon: closing the packet hides the icon until the next one. */
    fun bindDialog(dialogView: View, dialog: DialogFragment, icon: View) {
        dialogView.findViewWithTag<View>(TAG_CLOSE)?.setOnClickListener {
            dialog.dismiss()
            icon.visibility = if (isRedPacketAvailable()) View.VISIBLE else View.GONE
        }
    }

    /** Opens the packet; onClosed runs when its dialog is closed. */
    fun showDialog(activity: FragmentActivity, onClosed: () -> Unit) {
        MMKVUtil.save(KEY_LAST_OPEN, System.currentTimeMillis())
        val dialog = RedPacketDialog()
        dialog.onClosed = {
            onClosed()
            callback?.onRefresh()
        }
        dialog.show(activity.supportFragmentManager, "redPacket")
    }

    internal const val TAG_CLOSE = "red_packet_close"

    class RedPacketDialog : DialogFragment() {
        var onClosed: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            val view = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(48, 48, 48, 48)
                addView(TextView(context).apply { text = "红包"; textSize = 20f; gravity = Gravity.CENTER })
                addView(TextView(context).apply { text = "关闭"; tag = TAG_CLOSE; gravity = Gravity.CENTER; setPadding(0, 32, 0, 0) })
            }
            view.findViewWithTag<View>(TAG_CLOSE).setOnClickListener { dismiss() }
            callback?.onDialogShow(view, this)
            return Dialog(context).apply { setContentView(view) }
        }

        override fun onDismiss(dialog: android.content.DialogInterface) {
            super.onDismiss(dialog)
            onClosed()
        }
    }
}
