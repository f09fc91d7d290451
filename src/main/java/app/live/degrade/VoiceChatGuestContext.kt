package app.live.degrade

import app.event3.findViewModel
import app.live.flag.FrameSaver
import app.sytato.scale.GuestInfo
import app.sytato.playmode.BraveVelListManager
import app.live.callback.ActionCallback
import app.live.config3.ApplyPosition
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface VoiceChatGuestContext : VoiceChatAdminContext {

    companion object VoiceChatGuestContextHolder {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Looked up under its own registry key and holder type, separate from the admin and
         * audio-talk lookups.
         */
        fun get(): VoiceChatGuestContext? {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23995)
            if (result.isSupported) {
                // A supported redirect's result is returned without consulting the registry.
                return result.result as VoiceChatGuestContext?
            }
            val context = findViewModel("voice_chat_guest_context")
            val holder = context as? ServiceHolder
            // Returns null when there is no entry, the entry is not a ServiceHolder, or its guest
            // service or value is null; a non-null value of another type makes the cast throw.
            return holder?.service?.value as VoiceChatGuestContext?
        }
    }

    fun getGuestInfo(): GuestInfo

    fun getGuestList(): BraveVelListManager

    fun getGuestManager(): FrameSaver

    fun getCurrentScene(): Int

    fun isGuestMicOn(): Boolean

    /**
     * The Int arguments are passed through unnamed; check the implementation before reordering
     * them. extra is a free-form note for the log (the team fight apply sends "teamId=..,pos=..").
     */
    fun onGuestStatusChanged(first: Int, second: Int, source: String, third: Int, extra: String)

    fun clearGuests()

    /** Leaves the link; requestPage is the page code the leave came from (200 none, 201 seat, 202 bottom). */
    fun leaveLink(requestPage: Int, fromAdmin: Boolean, switchMode: Boolean)

    /** Applies to link at position (-1: any seat) from the given connection stage, with the ApplyType value and source. */
    fun applySytaTo(position: Int, stage: String, applyType: Int, source: String)

    fun setCurrentMode(mode: Int)

    fun setGuestName(name: String)

    /**
     * requestId is a String here, whereas the mute path uses Long request ids.
     */
    fun onGuestJoined(type: Int, source: String, index: Int, position: ApplyPosition, extra: String, requestId: String)

    fun handleCameraState(enabled: Boolean, actionCallback: ActionCallback)

    fun resetGuestState()

    fun setGuestInfo(source: String, type: Int, extra: String, requestId: String)

    fun showError(message: String, code: Int, source: String)

    fun onAudienceUpdated(enabled: Boolean, source: String, type: Int)

    fun refreshGuests()

    fun notifyGuestLeft(position: Int, source: String, type: Int, extra: String)

    fun onRoomStateChanged(first: Int, second: Int, source: String, third: Int, extra: String)

    fun onInviteReceived(userId: Long, source: String, type: Int)

    fun setSeatIndex(index: Int)

    fun release()

    fun setGuestMute(key: String, enabled: Boolean)

    fun updateAudienceStatus(type: Int, source: String, status: Int, extra: String)

    fun updateGuestPermission(type: Int, first: Boolean, second: Boolean)

    fun stopGuest()

    fun showMessage(songInfo: SongInfo, source: String)

    fun getSeatCount(): Int
}
