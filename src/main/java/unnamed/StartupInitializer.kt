/*
 * Hooks play history and hot-launch detection into the app. A single stored listener is removed
 * and then added on PlayerViewModel, so repeated init calls leave one copy. A lifecycle callback
 * counts started activities; when the count drops to zero outside a configuration change, the app
 * is marked as in the background. The next start then opens FrontActivity. Each init call
 * registers another lifecycle callback.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.obsadex.ringelves.App
import com.obsadex.ringelves.db.RingHistoryDatabase
import com.obsadex.ringelves.ui.splash.FrontActivity
import com.obsadex.ringelves.ui.splash.SplashActivity
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel

/**
 * The app's own start-up work: every ringtone that starts playing goes into the play history, and
 * when the app comes back from the background the hot-launch splash (FrontActivity) is shown over
 * the screen the user returns to.
 */
object StartupInitializer {
    /**
     * Kept in one field so removePlayedListener receives the same instance that addPlayedListener
     * got, letting the remove undo an earlier add.
     */
    private val recordPlayed: (MusicItem) -> Unit = { RingHistoryDatabase.get(App.instance).record(it) }

    fun init(app: Application) {
        PlayerViewModel.removePlayedListener(recordPlayed)
        PlayerViewModel.addPlayedListener(recordPlayed)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var startedCount = 0
            private var wentToBackground = false

            override fun onActivityStarted(activity: Activity) {
                // FrontActivity opens only on the first start after a real background stop, and
                // never when the starting screen is itself a splash screen.
                if (startedCount == 0 && wentToBackground &&
                    activity !is SplashActivity && activity !is FrontActivity
                ) {
                    activity.startActivity(Intent(activity, FrontActivity::class.java))
                }
                wentToBackground = false
                startedCount++
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount == 0 && !activity.isChangingConfigurations) wentToBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
