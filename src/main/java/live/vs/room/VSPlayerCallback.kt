package live.vs.room

import androidx.fragment.app.Fragment
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.chatroom.vs.session.room.VSVideoEngine
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Contract between a VS room and its player: attach, then prepare, pause, mute, and finally
 * release.
 */
interface VSPlayerCallback {
    fun attach(dataCenter: DataCenter, engine: VSVideoEngine)
    fun getFragment(): Fragment
    fun prepare()
    fun pause()
    fun bindRoomInfo(room: LiveRoomViewModel)
    fun setMuted(muted: Boolean)
    fun isVideoReady(): Boolean
    /**
     * Returns whether the action was accepted, which is expected when the video is ready.
     */
    fun postIfReady(action: Runnable): Boolean
    fun release()
    fun handleEvent(event: Any)
    /** Whether the fragment has been added to its container and not removed since. */
    fun isInteractionShown(): Boolean
    fun setShown(shown: Boolean)
}
