package com.bytedance.android.live.renberex.chatroom.chatroom

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.logging.LogUtils
import com.bytedance.android.live.renberex.api.BaseLinkControlWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The room's link control widget (IInteractService.createLinkControlWidget): it keeps the room the
 * interaction fragment shows and the latest SEI of its stream, and takes the fragment's touches
 * before the other widgets (it is the first of the fragment's interceptors).
 */
class LinkControlWidget(
    callback: Callback,
    linkContainer: ViewGroup,
    isAnchor: Boolean
) : BaseLinkControlWidget(callback, linkContainer, isAnchor) {

    /** The room on screen, as the fragment last handed it. */
    var room: Room? = null
        private set

    /** The stream's latest SEI. */
    var lastSei: String? = null
        private set

    override fun onInit(args: Array<Any?>?) {}

    override fun onBind(args: Array<Any?>?) {}

    override fun onReleaseData() {
        room = null
        lastSei = null
    }

    /** A touch on the interaction layer; the link windows in [linkContainer] take their own touches. */
    fun onInteractTouch(view: View, event: MotionEvent): Boolean = false

    fun onRoomUpdate(room: Room) {
        this.room = room
    }

    override fun onSei(sei: String) {
        lastSei = sei
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.info("LinkControlWidget", "destroyed, link session: ${callback.getLinkSession() != null}")
        room = null
        lastSei = null
    }

    /**
     * What the link follow-guide dialog (LinkUserFollowGuideDialog) reports back after its follow
     * request: the message to show, a follow-back prompt or the failure.
     */
    interface GuideDialogCallback : app.live.callback.SignalMarker {
        fun showFeedbackMessage(message: String?)
    }

    companion object {
        /**
         * A link-mic turn finished (the link control presenter's TYPE_TURN_FINISH): the current user
         * is no longer linked nor applying in this room.
         */
        @JvmStatic
        fun clearGuestState() {
            val holder = live.base.robust.LinkInRoomDataHolder.inst()
            holder.data = false
            holder.applying = false
            holder.selfInteractId = ""
        }
    }
}
