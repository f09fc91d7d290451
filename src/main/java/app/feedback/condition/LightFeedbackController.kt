/*
 * Decides whether the light feedback card for the session's room is shown or cleared, reading the
 * card from LightFeedbackManager's store. show() fetches the room's feed item asynchronously and
 * lets it through unless a DEFAULT card falls inside the configured interval. It then notifies the
 * view contract and records preview-originated cards in the feedback service cache. hide() reloads
 * and clears the view only for DEFAULT or COMPLETE cards.
 */
package app.feedback.condition

import app.prefs.LiveSettingKeys2
import live.feedback.card.LightFeedbackManager
import app.feedback.light.FeedbackViewContract
import g.a.a.a.v1.feedback.session.FeedbackSession
import app.feedback.light2.EventLogger
import app.prefs.LivePluginProperties
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feedback.LiveFeedbackService
import com.bytedance.android.livesdkapi.feedback.ILiveFeedbackService
import com.bytedance.ies.sdk.widgets.DataCenter
import live.util2.LiveUtils
import app.core.ServiceLocator

open class LightFeedbackController(
    val lightContext: FeedbackViewContract,
    val feedbackSession: FeedbackSession,
    val dataCenter: DataCenter
) : FeedbackConfig {
    /**
     * Built on first access through getObserver(). Lazy caches the result, so if no card is stored
     * at that moment the observer stays null for this controller's lifetime, even if a card
     * appears later.
     */
    private val conditionObserver by lazy {
        if (getFeedbackCardById(feedbackSession.roomId) != null) {
            FeedbackConditionObserver(this, feedbackSession, dataCenter)
        } else {
            null
        }
    }

    override fun clearConfig() {
    }

    override fun show() {
        EventLogger.create().page(TAG)
            .message("invoke onShowFeedback")
            .add("roomId", feedbackSession.roomId)
            .log()

        LightFeedbackManager.getStore()?.fetchFeedItem(feedbackSession.roomId) { feedItem ->
            // Only cards still in the DEFAULT state are throttled by the show interval
            val item = feedItem?.feedbackCard
            // A null item or any status other than DEFAULT skips the interval check and is always
            // allowed.
            val canShow = if (item?.status == FeedbackCard.Status.DEFAULT) {
                val curTime = System.currentTimeMillis()
                val intervalLength = getFeedbackShowTime()
                val interval = getShowInterval()
                // Example: with an interval setting of 30, interval is 30000; a show-time setting
                // of 1,000,000 and curTime of 1,020,000 give a difference of 20000, which is below
                // 30000, so the card is blocked.
                if (curTime - intervalLength < interval) {
                    EventLogger.create().page(TAG)
                        .message("checkCanShowByInterval")
                        .add("roomId", feedbackSession.roomId)
                        .add("canShow", false)
                        .add("status", item.status ?: "unknown")
                        .log()
                    false
                } else {
                    EventLogger.create().page(TAG)
                        .message("checkCanShowByInterval")
                        .add("roomId", feedbackSession.roomId)
                        .add("canShow", true)
                        .log()
                    true
                }
            } else {
                EventLogger.create().page(TAG)
                    .message("checkCanShowByInterval")
                    .add("roomId", feedbackSession.roomId)
                    .add("canShow", true)
                    .log()
                true
            }
            if (canShow) {
                EventLogger.create().page(TAG).message("show feedback").add("roomId", feedbackSession.roomId).log()
                // feedItem can be null while canShow is true, because a null item takes the else
                // branch, so the view is notified only when an item exists.
                feedItem?.let { lightContext.onFeedItemShown(it) }
                // The card is read from the store again here. The !! on the next line relies on it
                // still being there between the two reads.
                if (getFeedbackCardById(feedbackSession.roomId)?.fromPreview == true) {
                    val service = ServiceLocator.getService(ILiveFeedbackService::class.java) as? LiveFeedbackService
                    service?.roomFeedbackCache?.put(feedbackSession.roomId, getFeedbackCardById(feedbackSession.roomId)!!.feedbackId)
                }
            }
        }
    }

    private fun getFeedbackShowTime(): Long {
        // The cast throws if the setting does not hold a Long.
        return LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME.value as Long
    }

    private fun getShowInterval(): Long {
        // Multiplied by 1000 so the setting is compared in the same millisecond scale as
        // System.currentTimeMillis() in show().
        return (LiveConfigSettingKeys.FEEDBACK_SHOW_INTERVAL_LENGHTH.value as Long) * 1000L
    }

    override fun hide() {
        // Despite its name, this holds the card status, and it is null when the store, item or
        // card is missing.
        val isComplete = LightFeedbackManager.getStore()?.getFeedItem(feedbackSession.roomId)?.feedbackCard?.status
        EventLogger.create().page(TAG)
            .message("invoke onHideFeedback")
            .add("roomId", feedbackSession.roomId)
            .add("status", isComplete?.name ?: "unknown")
            .log()

        // A null status or any other status leaves the view untouched.
        if (isComplete == FeedbackCard.Status.DEFAULT || isComplete == FeedbackCard.Status.COMPLETE) {
            // Clearing runs inside loadFeedItem's callback, so the view is cleared only once that
            // callback is invoked.
            LightFeedbackManager.getStore()?.loadFeedItem(feedbackSession.roomId) {
                EventLogger.create().page(TAG)
                    .message("remove feedback data and call dismissFeedbackWithAnim")
                    .add("roomId", feedbackSession.roomId)
                    .addAll("status" to isComplete?.name)
                    .log()
                lightContext.clearFeedback()
                LiveUtils.logMessage(StringBuilder().append("remove feedback "), feedbackSession.roomId, TAG)
            }
        }
    }

    override fun getObserver(): TriggerObserver? {
        return conditionObserver
    }

    override fun getFeedbackCardById(id: Long): FeedbackCard? {
        // Returns null when the store is unavailable or holds no item for this id.
        return LightFeedbackManager.getStore()?.getFeedItem(id)?.feedbackCard
    }

    companion object {
        private const val TAG = "RoomLightFeedbackConfig"
    }
}
