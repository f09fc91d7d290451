/*
 * When its animation starts, this listener marks the holder's current task and makes sure the
 * switcher shows the content view. It then logs a seat-icon show event for the task's user. The
 * event records the scene, the target user id, whether the current user owns the room, and the
 * target's role, which comes from the room owner and four link user info centers. A Robust patch
 * can replace the whole start step, only the logging, or only the role lookup, each through its
 * own proxy check.
 */
package app.lannolor.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatGuestContext
import app.live.ktv.linkutil.KtvLinkHelper
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkPlayerInfo
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import live.lannolor.InteractTask
import live.base.robust.PatchHost
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ThankSeatIconListener(
    private val holder: InteractViewHolder,
    avatarAlphaDuration: Long,
    scoreAnimDuration: Long,
    private val task: InteractTask
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22654).isSupported) {
            return
        }
        holder.currentTask = task
        val showingView = holder.switcher.currentView
        // The switcher toggles between its children, so showNext runs only when content is not
        // current; calling it every time would flip content away.
        if (showingView.id != R.id.interact_content) {
            holder.switcher.showNext()
        }
        // This check comes after the switcher update, so a patch on this id replaces only the
        // event logging and not the view change.
        if (PatchProxy.proxy(arrayOf<Any?>(task), null, PatchHost.changeQuickRedirect, true, 22537).isSupported) {
            return
        }
        val toUserId = task.userId
        val params = HashMap<String, String>()
        LinkLogger.putFunctionType(params, KtvLinkHelper.getCurrentScene())
        params["to_user_id"] = toUserId.toString()
        val currentUserId = KtvLinkHelper.getCurrentUserId()
        val livePlayerContext = LiveRoomViewModel.getOrCreate()
        val room = livePlayerContext?.currentRoom?.value
        // The value is anchor only when a view model and room exist and the current user id equals
        // the room owner; otherwise it is guest.
        params["user_type"] = if (livePlayerContext != null && room != null && currentUserId == room.ownerUserId) {
            "anchor"
        } else {
            "guest"
        }
        // The target is "anchor" when it owns the room, "guest" when seated in any link center, else "user"
        val toUserTypeResult = PatchProxy.proxy(arrayOf<Any?>(toUserId), null, PatchHost.changeQuickRedirect, true, 22536)
        params["to_user_type"] = if (toUserTypeResult.isSupported) {
            toUserTypeResult.result as String
        } else {
            // If the context or room is null, the anchor case is skipped and the link-center
            // search decides.
            val ownerContext = LiveRoomViewModel.getOrCreate(null, 0L)
            val ownerRoom = ownerContext?.currentRoom?.value
            if (ownerContext != null && ownerRoom != null && toUserId == ownerRoom.ownerUserId) {
                "anchor"
            } else if (isUserInLinkCenters(toUserId)) {
                "guest"
            } else {
                "user"
            }
        }
        EventTracker.getInstance().track("livesdk_chat_thank_seat_icon_show", params, EventParams::class.java, Room::class.java)
    }

    private fun isUserInLinkCenters(userId: Long): Boolean {
        // The centers are checked in order, stopping at the first match; a missing service or
        // center counts as not found.
        return containsUser(AnchorEvroNexService.getService()?.linkUserInfoCenter?.audiences, userId) ||
                containsUser(GuestEvroNexService.getService()?.linkUserInfoCenter?.audiences, userId) ||
                containsUser(AudioTalkContext.getInstance()?.linkUserInfoCenter?.audiences, userId) ||
                containsUser(VoiceChatGuestContext.get()?.linkUserInfoCenter?.audiences, userId)
    }

    private fun containsUser(players: Iterable<LinkPlayerInfo?>?, userId: Long): Boolean {
        if (players == null) {
            return false
        }
        for (player in players) {
            // Null players or users give a null id, which never equals userId, so those entries
            // are skipped.
            if (player?.user?.id == userId) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
