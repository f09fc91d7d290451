package app.live.talk

import app.core.ServiceLocator
import app.live.Marker

/**
 * The guest side of the audio (single) talk, scenes 5 and 9: the guest's talk registers it in the
 * service locator while it runs. A page's link request reaches it through [onRoomStateChanged].
 */
interface GuestSingleTalkService : Marker {

    /**
     * The room state changed for the user [uid] in the room [roomId]: [message] is the reason text
     * ("110" when the page gave none) and [applyType] the apply type (ApplyType.NORMAL by default).
     */
    fun onRoomStateChanged(message: String, applyType: Int, roomId: String, uid: String)

    companion object {
        /** The running guest talk, or null when none is registered. */
        @JvmStatic
        fun instance(): GuestSingleTalkService? =
            ServiceLocator.getService(GuestSingleTalkService::class.java)
    }
}
