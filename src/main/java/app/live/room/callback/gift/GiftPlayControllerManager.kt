package app.live.room.callback.gift

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the live activities that play gift animations, each under its key (the activity's hash
 * code): an activity binds itself when it is created and is released when it is destroyed.
 */
class GiftPlayControllerManager {
    private val activities = HashMap<Int, WeakReference<Activity>>()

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
    }

    /** The live activity bound under the key, while it is alive. */
    @Synchronized
    fun getActivity(key: Int): Activity? = activities[key]?.get()
}
