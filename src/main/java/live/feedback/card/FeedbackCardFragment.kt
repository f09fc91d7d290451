/*
 * Hosts one feedback card in an explore tab: it picks a card view from feedbackType and passes
 * lifecycle calls on to it. The caller sets feedItem, feedbackCard and sourceId before
 * onCreateView, which copies them into a FeedbackContext. share publishes that context under a key
 * containing hashCode(), and the log methods look it up with FeedbackContext.find(hashCode()).
 * onShow stamps showTimeMillis, reports the show to the server and logs it. onHide,
 * onFragmentHidden and onPause log the time on screen through reportDuration, which clears the
 * stamp so each show yields one duration.
 */
package live.feedback.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.util.LiveTypeHelper
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.network.api.NetworkManager
import app.live.explore.tab.BaseExploreFragment
import app.ui.visibility.FeedbackCardTypeL
import app.ui.visibility.GlobalQuestionFragment
import app.ui.visibility.LargePreviewQuestion
import app.ui.visibility.RoomQuestionFragment
import app.feedback.ui.FeedbackCardView
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import app.live.model3.VoiceLiveTheme
import app.event3.fragmentViewModel
import app.event3.share
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi

class FeedbackCardFragment : BaseExploreFragment() {
    /**
     * Source of most logged fields through its feedbackCard; it is also the item passed to
     * dismissFeedItem and removeFeedItem.
     */
    var feedItem: FeedItem? = null

    var feedbackCard: FeedbackCard? = null
    var cardView : FeedbackCardView? = null

    /**
     * Given to every card view; the click is logged before the item is removed, while feedItem is
     * still set.
     */
    val showDismissAction: () -> Unit = {
        this@FeedbackCardFragment.reportCardClick()
        listener?.removeFeedItem(feedItem)
    }

    /**
     * Copied into feedbackContext.roomId in onCreateView; onShow compares the card's room id
     * against that value.
     */
    var sourceId: Long? = null

    /**
     * Lazy, so the view model is first fetched by whichever of onCreateView or onShow runs first.
     */
    val feedbackContext by lazy {
        fragmentViewModel(this).provide(FeedbackContext::class.java)
    }

    override fun resetState() {
        // do nothing
    }

    override fun onFeedbackEvent(event: VoiceLiveTheme) {
        // do nothing
    }

    /**
     * 0 means no show is waiting for a duration log; reportDuration skips logging in that case.
     */
    var showTimeMillis: Long = 0L

    /**
     * Set by onPause and cleared by onResume after it shows the card again.
     */
    var wasPaused = false

    /**
     * True between onShow and onHide or onFragmentHidden; onPause reads it to decide whether to
     * resume.
     */
    private var isCardShown = false


    override fun onShow() {
        super.onShow()
        isCardShown = true
        // The item is marked in the store as soon as it is shown, not when it is closed.
        feedItem?.let { LiveFeedbackManager.getFeedItemStore()?.dismissFeedItem(it) }
        cardView?.onShow()
        this.showTimeMillis = System.currentTimeMillis()
        // Missing ids fall back to 0, and type and index to -1. The last flag is true when the
        // card's room differs from the source room: room 5 with source 7 gives true, and both null
        // gives false.
        NetworkManager.getInstance().getService(IFeedbackApi::class.java).feedbackCardShow(
            feedbackCard?.feedbackId ?: 0L,
            feedbackCard?.roomId ?: 0L,
            0,
            feedbackCard?.feedbackType ?: -1,
            LiveTypeHelper.typeToString(feedItem?.feedbackCard?.room?.streamType),
            feedbackCard?.index ?: -1,
            feedbackCard?.room?.id != feedbackContext.roomId
        )
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(ShowSuccessConsumer, ShowErrorConsumer)

        // Stores the time of the most recent card show in a setting.
        LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME.setValue(System.currentTimeMillis())
        reportCardShow()
    }

    override fun onHide() {
        super.onHide()
        isCardShown = false

        cardView?.onHide()
        reportDuration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a context, nothing is set up and no view is returned.
        val context = context ?: return null
        feedbackContext.setEnterInfo(parentFragment?.arguments)
        feedbackContext.sessionId = feedItem?.resId
        feedbackContext.feedbackCard = feedbackCard
        feedbackContext.roomId = sourceId
        // The context is filled in before the card view that receives it is built.
        share(feedbackContext, "FeedbackContext${hashCode()}")

        // Types 1 to 4 each build their own view. Any other type leaves cardView null, so this
        // method returns null and every later cardView call is skipped.
        cardView = when (feedbackCard?.feedbackType) {
            1 -> RoomQuestionFragment(context, feedbackContext, showDismissAction)
            2 -> GlobalQuestionFragment(context, feedbackContext, showDismissAction)
            3 -> FeedbackCardTypeL(context, feedbackContext, showDismissAction)
            4 -> LargePreviewQuestion (context, feedbackContext, showDismissAction)
            else -> null
        }

        return cardView?.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hide comes first, so the view gets a hide before it is destroyed.
        cardView?.onHide()
        cardView?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // resetState is empty in this class.
        resetState()
    }

    override fun onPause() {
        super.onPause()
        // Pausing counts as hiding, so the duration is logged now and onResume shows the card
        // again only when it was shown at the time of the pause.
        wasPaused = isCardShown
        onHide()
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            onShow()
            wasPaused = false
        }
    }

    /**
     * Same steps as onHide, but without calling the base onHide.
     */
    override fun onFragmentHidden() {
        isCardShown = false
        cardView?.onHide()
        reportDuration()
    }

    override fun onRelease() {
        cardView?.onRelease()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardView?.onViewCreated(view, savedInstanceState)
        // The card is bound only after the view exists.
        cardView?.bindFeedbackCard(feedbackCard)
    }

    private fun reportCardShow() {
        // Values that are missing are logged as empty strings, so every key is always present.
        EventTracker.getInstance().sendLog(
            "livesdk_live_feedback_card_show", mapOf(
                "enter_from_merge" to (FeedbackContext.find(hashCode())?.scene ?: ""),
                "enter_method" to (FeedbackContext.find(hashCode())?.action ?: ""),
                "room_id" to (feedItem?.feedbackCard?.room?.id?.toString() ?: ""),
                "anchor_id" to (feedItem?.feedbackCard?.room?.owner?.idStr?: ""),
                "request_id" to (FeedbackContext.find(hashCode())?.sessionId ?: ""),
                "feedback_id" to (feedItem?.feedbackCard?.feedbackId?.toString() ?: ""),
                "draw_order" to (feedItem?.feedbackCard?.index?.toString() ?: ""),
                "flow_type" to "internal_flow",
                "question_text" to (feedItem?.feedbackCard?.logInfo ?: ""),
                "card_type" to getCardType(),
                "question_type" to getQuestionType(),
                "live_type" to LiveTypeHelper.typeToString(feedItem?.feedbackCard?.room?.streamType)
            )
        )
    }

    fun reportDuration() {
        val endTime = System.currentTimeMillis()
        // With a show at 1000 and an end at 4000, the duration is "3000". A later call sees 0 and
        // logs nothing, and an end time at or before the start is skipped.
        if (endTime > showTimeMillis && showTimeMillis != 0L) {
            EventTracker.getInstance().sendLog(
                "livesdk_live_feedback_card_duration", mapOf(
                    "enter_from_merge" to (FeedbackContext.find(hashCode())?.scene ?: ""),
                    "enter_method" to (FeedbackContext.find(hashCode())?.action ?: ""),
                    "room_id" to (feedItem?.feedbackCard?.room?.id?.toString() ?: ""),
                    "anchor_id" to (feedItem?.feedbackCard?.room?.owner?.idStr ?: ""),
                    "request_id" to (FeedbackContext.find(hashCode())?.sessionId ?: ""),
                    "feedback_id" to (feedItem?.feedbackCard?.feedbackId?.toString() ?: ""),
                    "duration" to (endTime - showTimeMillis).toString(),
                    "draw_order" to (feedItem?.feedbackCard?.index?.toString() ?: ""),
                    "flow_type" to "internal_flow",
                    "question_text" to (feedItem?.feedbackCard?.logInfo ?: ""),
                    "card_type" to getCardType(),
                    "question_type" to getQuestionType()
                )
            )
            // Cleared so that onHide, onPause and onFragmentHidden cannot log the same show twice.
            showTimeMillis = 0L
        }
    }

    private fun reportCardClick() {
        EventTracker.getInstance().sendLog(
            "livesdk_live_feedback_card_click", mapOf(
                "enter_from_merge" to (FeedbackContext.find(hashCode())?.scene ?: ""),
                "enter_method" to (FeedbackContext.find(hashCode())?.action ?: ""),
                "room_id" to (feedItem?.feedbackCard?.room?.id?.toString() ?: ""),
                "anchor_id" to (feedItem?.feedbackCard?.room?.owner?.idStr ?: ""),
                "request_id" to (FeedbackContext.find(hashCode())?.sessionId ?: ""),
                "feedback_id" to (feedItem?.feedbackCard?.feedbackId?.toString() ?: ""),
                "draw_order" to (feedItem?.feedbackCard?.index?.toString() ?: ""),
                "flow_type" to "internal_flow",
                "question_text" to (feedItem?.feedbackCard?.logInfo ?: ""),
                "card_type" to getCardType(),
                "question_type" to getQuestionType(),
                "button_type" to when (feedbackCard?.feedbackType) {
                    // Only types 3 and 4 have a button type; the other types log an empty string.
                    3 -> "submit"
                    4 -> "auto"
                    else -> ""
                }
            )
        )
    }


    /**
     * Types 1 and 2 share one card type and differ only in getQuestionType; unknown types give "".
     */
    fun getCardType(): String = when (feedbackCard?.feedbackType) {
        1 -> "questionnaire"
        2 -> "questionnaire"
        3 -> "small_card"
        4 -> "big_card"
        else -> ""
    }

    /**
     * Types 3 and 4 share one question type and differ only in getCardType.
     */
    fun getQuestionType(): String = when (feedbackCard?.feedbackType) {
        1 -> "single"
        2 -> "whole"
        3 -> "multiple"
        4 -> "multiple"
        else -> ""
    }

    companion object
}
