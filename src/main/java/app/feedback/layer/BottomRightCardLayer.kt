/*
 * Shows and hides feedbackPage inside widgetContainer at once, with no animation. Each transition
 * sends its will and did events and records the card state through setCardShowing. show backs out
 * entirely when the presenter reports another card visible.
 */
package app.feedback.layer

import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.room
import app.feedback.light.LightFeedbackV2ExtraPresenter
import app.feedback.light2.EventLogger
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.state.rx.ReducerStream
import live.util2.LiveUtils
import kotlin.Unit

class BottomRightCardLayer(
    val widgetContainer: ViewGroup,
    val feedbackPage: ViewGroup,
    val dataCenter: DataCenter,
    val lightCtx: LightFeedbackV2ExtraPresenter
) :
    FeedbackLayer {
    /**
     * Each stream starts from Unit and is exposed through the matching override, so subscribers
     * get the same object that show and hide send on.
     */
    private val willShow = ReducerStream(Unit)
    override val willShowEvent = willShow
    private val didShow = ReducerStream(Unit)
    override val didShowEvent = didShow
    private val willHide = ReducerStream(Unit)
    override val willHideEvent = willHide
    private val didHide = ReducerStream(Unit)
    override val didHideEvent = didHide

    /**
     * Stores the flag under a fixed DataCenter key, then dispatches to a dispatcher looked up by
     * the DataCenter's hash code, if one exists; the dispatch arguments do not depend on
     * isShowing.
     */
    private fun setCardShowing(isShowing: Boolean) {
        dataCenter.put("data_feedback_bottom_right_card_show", isShowing)
        CastStateObserver.getDispatcher(dataCenter.hashCode())
            ?.let {
                LiveUtils.dispatchScreenState(
                    true,
                    false,
                    "feedbac_bottom_right_card",
                    it,
                )
            }
    }

    override fun hide() {
        willHide.send(Unit)
        widgetContainer.removeAllViews()
        widgetContainer.visibility = View.GONE
        setCardShowing(false)
        didHide.send(Unit)
    }

    override fun show() {
        // With another card visible, no stream fires and the container is untouched; the attempt
        // is logged and the config holder's value is rotated instead.
        if (lightCtx.hasAnyOtherCardVisible()) {
            EventLogger.create()
                .page("FeedbackBottomRightCardAnim")
                .message("show bottom right card fail.other card is showing")
                .addAll(
                    "roomId" to dataCenter.room()?.idStr
                )
                .log()
            lightCtx.feedbackConfigsHolder.value.rotate()
            return
        }
        willShow.send(Unit)
        widgetContainer.removeAllViews()
        widgetContainer.addView(feedbackPage)
        widgetContainer.visibility = View.VISIBLE
        setCardShowing(true)
        didShow.send(Unit)
    }

    override fun cancel() {
    }

}
