package app.live.room.callback.gift

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.live.sdk.service.gift.play.controller.GiftVideoPlayer
import java.lang.ref.WeakReference

/**
 * Keeps the live activities that play gift animations, each under its key (the activity's hash
 * code), and the gift video player made for each: an activity binds itself when it is created and
 * is released, with its player, when it is destroyed.
 */
class GiftPlayControllerManager {
    private val activities = HashMap<Int, WeakReference<Activity>>()
    private val players = HashMap<Int, GiftVideoPlayer>()

    /** Whether a gift video is playing now; the gift player's listener sets it as a play starts and ends. */
    @Volatile
    private var playing = false

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    @Synchronized
    fun bind(key: Int, activity: Activity) {
        activities[key] = WeakReference(activity)
    }

    @Synchronized
    fun release(key: Int) {
        activities.remove(key)
        players.remove(key)?.release()
    }

    /** The gift video player of the activity under the key, once one was created. */
    @Synchronized
    fun get(key: Int): GiftVideoPlayer? = players[key]

    /** Creates the gift video player of the activity under the key (one per activity) and binds the activity. */
    @Synchronized
    fun create(key: Int, activity: FragmentActivity): GiftVideoPlayer {
        activities[key] = WeakReference(activity)
        return players.getOrPut(key) { GiftVideoPlayer() }
    }

    /** The live activity bound under the key, while it is alive. */
    @Synchronized
    fun getActivity(key: Int): Activity? = activities[key]?.get()
}
