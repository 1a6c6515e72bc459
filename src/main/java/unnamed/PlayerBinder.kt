package unnamed

import android.content.Context
import snow.player.lifecycle.PlayerViewModel

/**
 * Connects a screen's PlayerViewModel to the app's player before it is used.
 */
object PlayerBinder {
    fun bind(context: Context, playerViewModel: PlayerViewModel) {
        // Skipped once initialized, so a repeated bind does not init twice.
        if (!playerViewModel.isInitialized()) playerViewModel.init(context)
    }
}
