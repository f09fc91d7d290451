/*
 * Reacts to player state in the background: handleBackground stores a Background state's mute flag
 * and posts a PlayerStateSetter to the main thread, which copies that flag into the event hub.
 * tryStopPlayerIn4G stops playback through the state machine and sends a "livesdk_backgroud_cut"
 * event, but only when a stream type is known and background stop is enabled. The mute flag and
 * the lifecycle state appear only in its log line and do not affect the decision.
 */
package app.live.player.state

import androidx.lifecycle.ProcessLifecycleOwner
import app.common.util.LiveTypeHelper
import app.core.ServiceManager
import app.base.AppContextHolder
import com.bytedance.common.utility.NetworkUtils
import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import app.live.stats.EventTracker
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

class NetworkStopHandler(var context: PlayerHost,
                         val stateMachine: LivePlayerStateMachine) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by handleBackground and read only by the log line in tryStopPlayerIn4G.
     */
    var curIsMute: Boolean = false

    /** A Background effect: keeps the background mute flag and hands it to the event hub. */
    fun handleBackground(state: PlayerState.Background) {
        curIsMute = state.muted
        // The setter casts its state back to Background, so it must be given a Background state.
        postToMainThread(action = PlayerStateSetter(this, state))
    }

    fun tryStopPlayerIn4G() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83123).isSupported) {
            return
        }
        // This holds a lifecycle state rather than a boolean, and it is only logged.
        val appIsInBackground =
            ProcessLifecycleOwner.get().lifecycle.currentState
        context.log(
            "tryStopPlayerIn4G " +
                    "curIsMute : ${curIsMute}, enableBackgroundStop : ${context.playerClient?.getEnableBackgroundStop() == true} " +
                    ", appIsInBackground : ${appIsInBackground}"
        )
        // A null player client makes the enable check false, so no stop happens.
        if (context.sessionInfo?.streamType != null && context.playerClient?.getEnableBackgroundStop() == true) {
            // Stop playback and report the background cut with the current room's params
            stateMachine.sendEvent(Event.Stop)
            // The event map starts with the network type and then takes the current room's
            // interact params. A param with the same key overwrites network_type. Without a
            // current room, only network_type is sent.
            val tracker = EventTracker.getInstance()
            HashMap<String, String>()
                .apply { this["network_type"] = NetworkUtils.getNetworkAccessType(AppContextHolder.getContext()) }
                .let {
                    ServiceManager.getService(IRoomService::class.java).currentRoom?.let { room ->
                        it.putAll(LiveTypeHelper.buildInteractParams(room))
                    }
                    it
                }
                .run {
                    tracker.sendLog("livesdk_backgroud_cut",
                        this, Room::class.java, EventParams::class.java)
                }
        }
    }
}
