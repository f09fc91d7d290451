/*
 * Holds a stack of large room preview cards for a feedback flow. bindData builds a front preview
 * for the first room and, if there is a second room, a back preview placed beneath it in the same
 * container. Assigning the front preview sends a card show event built from the room and the
 * feedback context, so the context must be stored before that assignment. getCurRoom reads the
 * head of the stored room list. Each method first offers its call to PatchProxy and runs its body
 * only when that call is not supported.
 */
package com.bytedance.android.livesdk.feedback.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.base.model.feedback.RoomCardStruct
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.LiveTypeHelper
import live.feedback.card.FeedbackContext
import feedback.preview.FeedbackPreview
import feedback.preview.LargeFeedbackPreview
import app.live.stats.EventTracker
import java.util.LinkedHashMap

class LargeCardReplaceViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    internal var tertiaryPreview: FeedbackPreview? = null
    private var feedbackContext: FeedbackContext? = null

    /**
     * The full list passed to bindData. Only the first two entries get previews.
     */
    var rooms: MutableList<RoomCardStruct>? = null

    /**
     * Every bindData call with a non-null list sets this to true.
     */
    var isFresh: Boolean = true

    // Setting the front preview also reports a card show event for its room
    internal var mFontPreviewView: FeedbackPreview? = null
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 60540).isSupported) {
                field = value
                // No event is sent when the preview, its room info or its room is null, but the
                // field is still assigned.
                val room = value?.getRoomInfo()?.room
                if (!PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 60549).isSupported && room != null) {
                    val hashMap = LinkedHashMap<String, String>()
                    // Missing context values are logged as empty strings rather than left out, so
                    // every event carries the same twelve keys.
                    hashMap.put("enter_from_merge", feedbackContext?.scene ?: "")
                    hashMap.put("enter_method", feedbackContext?.action ?: "")
                    hashMap.put("room_id", room.id.toString())
                    hashMap.put("anchor_id", room.owner?.idStr ?: "")
                    hashMap.put("request_id", feedbackContext?.sessionId ?: "")
                    hashMap.put("feedback_id", feedbackContext?.feedbackCard?.feedbackId?.toString() ?: "")
                    hashMap.put("draw_order", feedbackContext?.feedbackCard?.index?.toString() ?: "")
                    hashMap.put("flow_type", "internal_flow")
                    hashMap.put("question_text", feedbackContext?.feedbackCard?.logInfo ?: "")
                    hashMap.put("card_type", "big_card")
                    hashMap.put("question_type", "multiple")
                    hashMap.put("live_type", LiveTypeHelper.typeToString(room.streamType))
                    EventTracker.getInstance().sendLog("livesdk_live_feedback_card_live_room_show", hashMap)
                }
            }
        }

    internal var mBackPreviewView: FeedbackPreview? = null

    val replaceContainer: FrameLayout

    init {
        FrameLayout.inflate(context, R.layout.garvinia_view_feedback_large_preview_card, this)
        // bindData clears and fills this container. The cast fails if replace_container in the
        // layout is not a FrameLayout.
        replaceContainer = findViewById<View>(R.id.replace_container) as FrameLayout
    }

    /**
     * Returns the first room, or null when the list is null or empty. For example, a list of three
     * rooms gives rooms[0].
     */
    fun getCurRoom(): RoomCardStruct? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60544)
        if (result.isSupported) {
            return result.result as RoomCardStruct?
        }
        var roomCardStruct: RoomCardStruct? = null
        var list = this.rooms
        if (list != null) {
            if (list.isEmpty()) {
                list = null
            }
            if (list != null) {
                roomCardStruct = list[0]
            }
        }
        return roomCardStruct
    }

    // Inserts the view beneath the existing children, only when the group already has one
    fun addToBack(viewGroup: ViewGroup, view: View?) {
        // Index 0 places the view first in drawing order, behind the existing children, sized
        // match-parent by -1, -1. A null view or a group with no children is ignored without
        // error.
        if (!PatchProxy.proxy(arrayOf<Any?>(viewGroup, view), this, changeQuickRedirect, false, 60547).isSupported && view != null && viewGroup.childCount >= 1) {
            viewGroup.addView(view, 0, ViewGroup.LayoutParams(-1, -1))
        }
    }

    fun bindData(list: MutableList<RoomCardStruct>?, feedbackContext: FeedbackContext) {
        // A null list leaves every field untouched. An empty list still stores the list and
        // context and clears the container, but builds no preview.
        if (!PatchProxy.proxy(arrayOf<Any?>(list, feedbackContext), this, changeQuickRedirect, false, 60542).isSupported && list != null) {
            this.rooms = list
            // The context is stored before mFontPreviewView is assigned, because that setter reads
            // it for the show event.
            this.feedbackContext = feedbackContext
            this.replaceContainer.removeAllViews()
            if (!list.isEmpty()) {
                val largeFeedbackPreview = LargeFeedbackPreview(context)
                largeFeedbackPreview.bindRoomInfo(list[0])
                // Assigning through the setter sends the show event for list[0].
                mFontPreviewView = largeFeedbackPreview
                val frameLayout = this.replaceContainer
                val openSchemePreview = this.mFontPreviewView
                frameLayout.addView(openSchemePreview?.getView(), ViewGroup.LayoutParams(-1, -1))
            }
            // With three rooms, rooms 0 and 1 get previews and room 2 stays only in rooms. The
            // back view goes through addToBack, which needs the front view already in the
            // container, so this step must come second.
            if (list.size > 1) {
                val largeFeedbackPreview2 = LargeFeedbackPreview(context)
                largeFeedbackPreview2.bindRoomInfo(list[1])
                this.mBackPreviewView = largeFeedbackPreview2
                val frameLayout2 = this.replaceContainer
                addToBack(frameLayout2, largeFeedbackPreview2.getView())
            }
            this.isFresh = true
        }
    }

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
