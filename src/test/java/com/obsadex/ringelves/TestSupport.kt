package com.obsadex.ringelves

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.VipTypeChecker
import unnamed.onSuccess
import unnamed.registerTouristRequest

/** Runs the main looper for ms of Robolectric's clock. */
fun idle(ms: Long = 0) {
    // With ms 0 it runs only what is already due and does not move the clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Runs the main looper until done() holds (work on other threads included), at most 15 s. */
fun idleUntil(done: () -> Boolean) {
    // The deadline is wall-clock time. It returns quietly when time runs out, so the caller must
    // check done() itself.
    val deadline = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < deadline) {
        idle(100)
        Thread.sleep(20)
    }
}

/** The replacement server for one test, with a tourist account; the flavor goes back to the build's after. */
class ServerRule(private val tourist: Boolean = true) : ExternalResource() {
    lateinit var server: apiserver.ApiServer

    override fun before() {
        server = apiserver.ApiServer.start()
        if (tourist) registerTourist()
    }

    override fun after() {
        server.stop()
        // Set back to null so that a flavor a test set does not carry over.
        VipTypeChecker.flavor = null
    }
}

/** A tourist account of the running replacement server. */
fun registerTourist() = runBlocking {
    // Calls the service directly, so unlike becomeTourist it does not log out first, and !! throws
    // when data is null.
    UserManager.saveLoginInfo(registerTouristRequest(HashMap()).data!!, false)
}

/** Logs in with mobile and the code the server sent it, as the SMS login does. */
fun loginByMobile(server: apiserver.ApiServer, mobile: String = "13800138000") = runBlocking {
    val repository = UserRepository()
    // The send result is ignored; sentCode reads the code the server kept, and !! fails the test
    // when none was sent.
    repository.sendCode(mobile)
    repository.loginByMobile(mobile, server.sentCode(mobile)!!).onSuccess { repository.signIn(it) }
    // Fails the test when the login's token or flag was not kept.
    check(UserManager.isLoggedIn())
}

/** The server's ringtone as the player plays it. */
fun serverRing(id: String, title: String, audio: String) =
    MusicItem.Builder().setMusicId(id).setTitle(title).setUri("http://localhost:8787/files/$audio").build()

/** Plays the items one after another, so that they go into the play history (the last first). */
fun playAll(items: List<MusicItem>) {
    items.forEach {
        // Each URI gets a 5 s clip that is ready after 100 ms, so the shadow player can prepare it
        // without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.uri), ShadowMediaPlayer.MediaInfo(5_000, 100))
    }
    val player = PlayerViewModel()
    player.init(App.instance)
    items.forEach {
        // One item per playlist, started at once; 500 ms covers the 100 ms preparation before the
        // next item replaces it.
        player.setPlaylist(Playlist.Builder().append(it).build(), 0, true)
        idle(500)
    }
    player.setPlaylist(Playlist.Builder().build(), 0, false)
}

/** The first visible view under root whose text is text. */
fun View.withText(text: String): View? = when {
    // The search is depth first, so the earliest match in child order wins.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

fun Dialog.clickText(text: String) {
    // Taps the parent instead when it has a click listener, for labels inside a clickable row; !!
    // fails when the text is absent.
    window!!.decorView.withText(text)!!.let { (it.parent as? View)?.takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick()
}
