package com.obsadex.ringelves.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.util.RingtonePlayer

/**
 * Registers the app's broadcast receivers: the charging sound plays when a charger is plugged in.
 */
object ReceiverRegistry {
    fun registerReceiver(app: Application) {
        // The sound plays each time a charger is connected.
        val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Each call registers a new receiver, so calling this twice plays the sound twice per
            // plug-in.
            app.registerReceiver(ChargeSoundReceiver(), filter, Context.RECEIVER_EXPORTED)
        } else {
            app.registerReceiver(ChargeSoundReceiver(), filter)
        }
    }

    /** Plays the sound saved as CHARGE_SOURCE_PATH, if one is set. */
    class ChargeSoundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val path = MMKVUtil.get("CHARGE_SOURCE_PATH", "")
            // An empty path means no charging sound has been set.
            if (path.isEmpty()) return
            // Nothing is done when playback ends.
            RingtonePlayer.getInstance().play(path) {}
        }
    }
}
