/*
 * Reports a live player client that is playing with sound in the foreground while its render view
 * is missing or not visible on screen, logging it as a mixed-audio exception event. scheduleCheck
 * filters clients, wraps each one in a weak reference and posts a delayed message to the main
 * looper. handleMessage runs the same filters again when the message arrives, checks the view's
 * visibility, logs if needed and drops the pending entry. The pendingClients set keeps one pending
 * check per client at a time.
 */
package app.live.player.k3

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.player.api.PlayerManager
import app.live.model3.LiveMode
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdk.player.LivePlayerClient
import com.bytedance.android.livesdk.player.State
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import java.lang.ref.WeakReference

object LiveMixedAudioChecker : Handler.Callback {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper(), this) }

    @JvmStatic
    fun scheduleCheck(client: ILivePlayerClient?) {
        if (client == null || !PlayerManager.playerConfig.enableMixedAudioCheck) return

        val weakClient = WeakClientReference(client)
        // Membership uses WeakClientReference.equals, which compares the referenced clients, so a
        // repeat call for a client that already has a pending check is ignored.
        if (pendingClients.contains(weakClient)) return

        if (shouldSkipCheck(client)) return

        pendingClients.add(weakClient)
        val msg = Message.obtain(handler, MSG_WHAT_CHECK, weakClient)
        // The interval is in seconds and is converted to milliseconds, so a value of 3 gives a
        // 3000 ms delay.
        handler.sendMessageDelayed(
            msg,
            (PlayerManager.playerConfig.mixedAudioCheckInterval * 1000).toLong()
        )
    }

    private fun shouldSkipCheck(client: ILivePlayerClient): Boolean {
        if (!client.isPlaying()) return true
        if (client.isMute()) return true
        if (client.getCurrentState() is State.Background) return true
        if (client is LivePlayerClient) {
            val streamType = client.playerContext.sessionInfo?.streamType
            // Audio-only streams have no video to show, so a hidden view is not a mismatch there.
            if (streamType == LiveMode.AUDIO || streamType == LiveMode.UNDEFINED) {
                return true
            }
        }
        return false
    }

    private fun logMixedAudio(client: ILivePlayerClient) {
        val desc = "detect mixed audio event  : ${client.identifier()}"
        client.monitorLogger()?.reportMessage(desc)
        client.logger()?.let { logger ->
            logger.logLifeCycle(desc)
        }

        // This method is only called after shouldSkipCheck has rejected muted clients, so the code
        // is 1001 only if the mute state changes between the two checks.
        val code = if (client.isMute()) "1001" else "1002"

        val extra = client.monitorLogger()?.buildParams()?.toString() ?: ""

        val params = HashMap<String, String>().apply {
            put("type", "mixed_audio")
            put("code", code)
            put("extra", extra)
            put("desc", desc)
        }
        EventTracker.getInstance().sendLog(
            "livesdk_room_core_exception_event",
            params,
            Room::class.java,
            EventParams::class.java
        )
    }

    override fun handleMessage(msg: Message?): Boolean {
        if (msg == null || msg.what != MSG_WHAT_CHECK) return true

        val weakClient = msg.obj as? WeakClientReference ?: return true
        // When the client has been collected its hash is now 0, so the entry is removed by identity.
        val client = weakClient.clientRef.get()
        if (client == null) {
            pendingClients.removeAll { it === weakClient }
            return true
        }

        if (!shouldSkipCheck(client)) {
            val view = client.getRenderView()?.selfView
            if (view == null) {
                logMixedAudio(client)
            } else {
                val rect = Rect()
                // getLocalVisibleRect returns false when no part of the view is visible on screen,
                // and isShown is false when the view or any ancestor is not VISIBLE or the view is
                // detached.
                if (!view.getLocalVisibleRect(rect) || !view.isShown) {
                    logMixedAudio(client)
                }
            }
        }
        // The entry is removed even when the check was skipped, so a later scheduleCheck call can
        // queue this client again.
        pendingClients.remove(weakClient)
        return true
    }

    private val pendingClients = HashSet<WeakClientReference>()

    class WeakClientReference(client: ILivePlayerClient?) {
        val clientRef: WeakReference<ILivePlayerClient> = WeakReference(client)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            return clientRef.get() == (other as WeakClientReference).clientRef.get()
        }

        // The hash follows the referenced client, so it changes to 0 once that client is
        // collected.
        override fun hashCode(): Int = clientRef.get()?.hashCode() ?: 0
    }

    private const val MSG_WHAT_CHECK = 1
}
