/*
 * Controls the preview feedback view for one room. It writes a per-room flag into a plugin
 * property and reads the room's card from the shared feed item store. The observer comes from a
 * lazy holder whose block creates one only when the store holds a card for the room.
 */
package app.feedback.condition

import android.util.LongSparseArray
import app.common.util.CoroutineUtils
import g.a.a.a.v1.feedback.session.FeedbackSession
import app.prefs.LivePluginProperties
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import live.feedback.card.LiveFeedbackManager
import live.room.enter.RoomSession

class FeedbackViewStrategy(
    val roomSession: RoomSession,
    val dataCenter: DataCenter
) : FeedbackConfig {

    /**
     * The block yields null when the store has no card for the room, so getObserver returns null
     * and no condition observer is attached.
     */
    val controller = CoroutineUtils.createLazy {
        if (getFeedbackCardById(roomSession.roomId) != null) {
            FeedbackConditionObserver(
                this,
                FeedbackSession(roomSession.roomId, roomSession.ownerId),
                dataCenter
            )
        } else {
            null
        }
    }

    override fun show() {
        // Replaces the whole property with a new array holding only this room's id mapped to true,
        // so a flag set for another room is dropped.
        LivePluginProperties.LIVE_PREVIEW_ENABLE_FEEDBACK_VIEW.set(LongSparseArray<Boolean>().also {
            it.put(roomSession.roomId, true)
        })

    }

    override fun hide() {

        // An empty array clears the flag for every room, not just this one.
        LivePluginProperties.LIVE_PREVIEW_ENABLE_FEEDBACK_VIEW.set(LongSparseArray<Boolean>())

        // When the store is null, the removal is skipped.
        LiveFeedbackManager.getFeedItemStore()?.removeFeedItem(roomSession.roomId)
    }

    override fun getObserver(): TriggerObserver? {
        return controller.value
    }

    /**
     * feedbackId is ignored; the lookup always uses the session's room id.
     */
    override fun getFeedbackCardById(feedbackId: Long): FeedbackCard? {
        return LiveFeedbackManager.getFeedItemStore()?.getFeedbackCard(roomSession.roomId)
    }

    override fun clearConfig() {
        LivePluginProperties.LIVE_PREVIEW_ENABLE_FEEDBACK_VIEW.set(LongSparseArray<Boolean>())
    }
}
