package com.bytedance.android.live.renberex.chatroom.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.live.chatroom.listener.MuteCheckDialog
import app.live.linksuccess.MuteClickListener
import com.bytedance.android.live.renberex.R
import g.a.a.b.a.r.callback.RtcLinkerService
import live.base.robust.link.LinkCrossRoomDataHolder

/**
 * The mute button of a cross-room link (PK): the anchor mutes or unmutes the rival anchor's sound
 * through the RTC manager; the audience only sees the state. MuteClickListener is its
 * click handler, which this view installs on itself: the listener reads [isAnchor], [isMuted] and
 * [muteDialog] and calls [switchMute] and [addLogParams].
 */
class LinkInRoomMuteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Only the anchor may switch the mute; others get a toast of the state. */
    var isAnchor = false

    /** Whether the rival anchor's sound is muted. */
    var isMuted = false
        private set

    /** The confirm dialog shown before muting, while it is up. */
    var muteDialog: MuteCheckDialog? = null

    init {
        isMuted = LinkCrossRoomDataHolder.getInstance().audioMuted
        refreshIcon()
        setOnClickListener(MuteClickListener(this))
    }

    /** Mutes or unmutes the rival anchor's audio stream and keeps the state in the shared holder. */
    fun switchMute(mute: Boolean) {
        val holder = LinkCrossRoomDataHolder.getInstance()
        isMuted = mute
        holder.audioMuted = mute
        val interactId = holder.peerInteractId
        if (!interactId.isNullOrEmpty()) {
            RtcLinkerService.getService()?.rtcLinkerService?.muteRemoteAudio(interactId, mute)
        }
        refreshIcon()
    }

    private fun refreshIcon() {
        isSelected = isMuted
        setImageResource(if (isMuted) R.drawable.r42_liveb2_link_mute_on else R.drawable.r42_liveb2_link_mute_off)
    }

    companion object {
        /** Fills the common parameters of the mute events: the link's room, rival and channel. */
        @JvmStatic
        fun addLogParams(view: LinkInRoomMuteView, params: MutableMap<String, String>) {
            val holder = LinkCrossRoomDataHolder.getInstance()
            params["room_id"] = holder.currentRoomId.toString()
            params["to_user_id"] = holder.guestUserId.toString()
            params["channel_id"] = holder.channelId.toString()
            params["pk_id"] = holder.pkId.toString()
            params["user_type"] = if (view.isAnchor) "anchor" else "audience"
        }
    }
}
