package app.live.degrade

import app.event3.findViewModel
import app.link.camera.reply.SceneTag
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.queue.RtcManager
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.live.interact.talk2.PermitListener
import app.sytato.model.SytatoMember
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface VoiceChatAdminContext {

    companion object InviteControllerHolder {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null when the registry has no entry under this key, when the entry is not a
         * PrimaryStateService, or when the seat service or its value is null.
         */
        fun get(): VoiceChatAdminContext? {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23992)
            if (result.isSupported) {
                // A supported redirect's result is returned without consulting the registry.
                return result.result as VoiceChatAdminContext?
            }
            val context = findViewModel("voice_chat_admin_context")
            val holder = context as? PrimaryStateService
            // The unchecked cast throws if the seat value is present but is not a
            // VoiceChatAdminContext.
            return holder?.getSeatService()?.value as VoiceChatAdminContext?
        }

        /** The current user's id. */
        fun getCurrentUserId(): Long = KtvLinkHelper.getCurrentUserId()

        /** Whether the current user holds the KTV host seat of the voice chat. */
        fun isKtvRoomHost(): Boolean {
            val userId = getCurrentUserId()
            return get()?.getSeatList()?.any { it.user?.id == userId && it.isKtvHost } == true
        }

        /** Whether the room runs KTV (it has a KTV context) and the current user is its anchor. */
        fun isKtvAnchorMode(): Boolean {
            val viewModel = LiveRoomViewModel.getOrCreate() ?: return false
            return viewModel.ktvContext.value != null && viewModel.currentRoom.value?.ownerUserId == getCurrentUserId()
        }
    }

    fun addListener(listener: InviteAudienceParams)

    fun getMicSeatManager(): SceneTag

    fun getGuestContext(): RtcManager

    fun getLinkStateManager(): LinkStateManager

    /** The checker of the current user's seat mute state, when this context keeps one. */
    fun getMuteChecker(): SeatMuteChecker?

    fun setCallback(permitListener: PermitListener)

    /** Drops the permit listener that setCallback gave. */
    fun clearCallback()

    fun setUserMute(key: String, enabled: Boolean)

    fun getSeatList(): List<LinkPlayerInfo>

    fun getWaitingList(): List<LinkPlayerInfo>

    fun isGuestLinked(): Boolean

    fun isInVoiceChat(): Boolean

    fun isOnline(): Boolean

    /** Whether the current user is linked (on a seat of the link) now. */
    fun isLinking(): Boolean

    fun isApplying(): Boolean

    fun refreshAll()

    fun removeGuest(userId: Long, source: String)

    fun reportAudienceResult(enabled: Boolean, source: String, type: Int, extra: String)

    fun updateSeats(enabled: Boolean, members: List<SytatoMember>, version: Long)

    fun notifyGuestChange(enabled: Boolean, source: String, type: Int)

    fun onUserUpdated(user: User)

    val linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>

    fun getRedirect(): VoiceChatRedirectHolder
}
