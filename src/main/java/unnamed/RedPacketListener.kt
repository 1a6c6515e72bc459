package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.cssq.startover_lib.redpacket.RedPacketManager

/** A home screen with the red packet's icon: it binds the packet's dialog and refreshes its icon. */
interface RedPacketListener {
    fun onRedPacketRefresh()
    fun onRedPacketDialogShow(viewLayout: View, dialogFragment: DialogFragment)
}

/** The home screen the red packet reports to; the latest registered one. */
object RedPacketRegistry {
    fun register(listener: RedPacketListener) {
        // Replaces any earlier callback, so only the last registered screen is told. The callback
        // keeps a reference to listener until the next register call.
        RedPacketManager.callback = object : RedPacketManager.Callback {
            override fun onDialogShow(dialogView: View, dialog: DialogFragment) = listener.onRedPacketDialogShow(dialogView, dialog)
            override fun onRefresh() = listener.onRedPacketRefresh()
        }
    }
}
