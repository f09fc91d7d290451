/*
 * Shows up to two stacked preview cards built from a list of room cards: the front card holds the
 * first four rooms and the card behind it holds rooms five to eight. bindCards drives the flow. It
 * stores the feedback context, clears the container and builds each SmallPreviewGroupView with the
 * current like listener. It then registers the front card through setMFontSmallCardPreview, which
 * at once reports one show event per room, so the events carry the context from that same bind.
 */
package com.bytedance.android.livesdk.feedback.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.base.model.feedback.RoomCardStruct
import com.bytedance.android.livesdk.R
import live.feedback.card.FeedbackContext
import feedback.preview.FeedbackListPreview
import feedback.preview.PreviewCallback
import feedback.preview.SmallPreviewGroupView
import app.live.stats.EventTracker
import app.common.util.LiveTypeHelper

class SmallCardReplaceViewGroup constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Holds the card views. Its children are rebuilt on each bind, and the back card sits at index
     * 0 so it draws beneath the front card.
     */
    internal val replaceContainer: FrameLayout
    internal var smallCardPreview: FeedbackListPreview? = null
    internal var secondCardPreview: FeedbackListPreview? = null
    internal var pendingPreview: FeedbackListPreview? = null

    private var roomCards: List<RoomCardStruct>? = null
    private var firstCardRooms: List<RoomCardStruct>? = null
    /**
     * Each preview gets this when it is constructed, so it must be set before bindCards for new
     * cards to use it; changing it later leaves existing previews unchanged.
     */
    internal var likeClickListener: PreviewCallback? = null


    private var feedbackContext: FeedbackContext? = null

    var layoutDirty = true

    init {
        FrameLayout.inflate(context, R.layout.garvinia_view_feedback_small_preview_card, this)
        replaceContainer = this.findViewById(R.id.replace_container)
    }

    /**
     * Registering the front card also fires its show tracking, so binding twice logs the same
     * rooms twice.
     */
    internal fun setMFontSmallCardPreview(preview: FeedbackListPreview) {
        this.smallCardPreview = preview
        trackShowEvent()
    }

    // Reports a show event for every room shown on the front preview card.
    private fun trackShowEvent() {
        val cardInfo = smallCardPreview?.getRoomInfo()
        if (cardInfo != null) {
            cardInfo.forEach { struct ->
                val map = mutableMapOf<String, String>().also {
                    /**
                     * A missing context field is logged as an empty string rather than dropped, so
                     * every event carries the same keys.
                     */
                    it["enter_from_merge"] = this.feedbackContext?.scene ?: ""
                    it["enter_method"] = this.feedbackContext?.action ?: ""
                    it["room_id"] = struct.room?.id.toString()
                    it["anchor_id"] = struct.room?.owner?.idStr ?: ""
                    it["request_id"] = this.feedbackContext?.sessionId ?: ""
                    val feedbackId = this.feedbackContext?.feedbackCard
                    it["feedback_id"] = feedbackId?.feedbackId?.toString() ?: ""
                    it["draw_order"] = feedbackId?.index?.toString() ?: ""
                    it["flow_type"] = "internal_flow"
                    it["question_text"] = feedbackId?.logInfo ?: ""
                    it["card_type"] = "small_card"
                    it["question_type"] = "multiple"
                    it["live_type"] = LiveTypeHelper.typeToString(struct.room?.streamType)
                }
                EventTracker.getInstance().sendLog("livesdk_live_feedback_card_live_room_show", map)
            }
        }
    }


    // Puts the view behind the existing children, only when the parent already has one.
    fun insertViewFirst(parent: ViewGroup, insertView: View?) {
        if(insertView == null) return
        // With no existing child the view is dropped rather than added, so the back card never
        // appears alone.
        if (parent.childCount < 1) {
            return
        }
        parent.addView(insertView, 0, ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT))
    }


    fun bindCards(cards: List<RoomCardStruct>?, feedbackContext: FeedbackContext) {
        if (cards == null) return
        roomCards = cards
        this.feedbackContext = feedbackContext
        // Clearing first keeps a rebind from stacking new cards over old ones.
        replaceContainer.removeAllViews()
        val hasFirstCard = cards.isNotEmpty()
        if (hasFirstCard) {
            val preview = SmallPreviewGroupView(context, likeClickListener)
            val copyFirst = copySubList(cards, 0, 4)
            firstCardRooms = copyFirst
            preview.bindRoomInfoList(copyFirst ?: return)
            setMFontSmallCardPreview(preview)

            replaceContainer.addView(smallCardPreview?.getView(), ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT))
        }

        // For example, 6 cards give a front card with rooms 0 to 3 and a back card with rooms 4
        // and 5; cards past index 7 are never shown.
        val hasSecondCard = cards.size > 4
        if (hasSecondCard) {
            val preview = SmallPreviewGroupView(context, likeClickListener)
            preview.bindRoomInfoList(copySubList(cards, 4, 8))
            secondCardPreview = preview
            if (hasFirstCard) {
                this.insertViewFirst(replaceContainer, preview.getView())
            }
        }
        layoutDirty = true
    }

    // Copies the elements from start up to end, clamped to the list size.
    fun <T> copySubList(list: List<T>, start: Int, end: Int): List<T> {
        val size = list.size
        if (start >= size) {
            return mutableListOf()
        }
        // For size 6, start 4 and end 8, end is clamped and subList(4, 6) is copied into a new
        // ArrayList of two rooms, so later changes to the source list do not reach the preview.
        return ArrayList(if (end >= size) {
            list.subList(start, size)
        } else {
            list.subList(start, end)
        })
    }


    fun setLikeClickListener(listener: PreviewCallback) {
        this.likeClickListener = listener
    }
}
