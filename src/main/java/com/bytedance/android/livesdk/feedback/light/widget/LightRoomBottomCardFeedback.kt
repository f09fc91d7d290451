/*
 * Runs the bottom survey card with a LightFeedbackV2Presenter that CardFeedbackFactory builds and
 * the parent fragment's view model holds. A submit from the presenter marks views as hidden on
 * clear screen and posts BooleanStateEvent(true). Showing or hiding the view, or releasing data,
 * undoes that. Shown events go to ShowFeedbackConsumer, which either posts a room result or
 * dismisses the feedback, and both subscriptions are added to disposables.
 */
package com.bytedance.android.livesdk.feedback.light.widget

import app.common.util.postToMainThread
import app.common.util.rx.RxUtils
import app.event3.fragmentViewModel
import app.events.EventBus
import app.feedback.layer.FeedbackBottomFade
import app.hybrid.component.HybridCard
import app.interaction.InteractionVisibility
import app.live.events.BooleanStateEvent
import app.logging.LogUtils
import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget
import io.reactivex.functions.Consumer
import app.feedback.light.FeedbackViewContract
import app.feedback.light.LightFeedbackV2Presenter
import live.util2.LiveUtils

class LightRoomBottomCardFeedback : LiveLightFeedbackWidget() {
    override fun onBind(vararg args: Any?) {
        container = containerView
        super.onBind(*args)
    }

    override fun onReleaseData() {
        // The takeIf result is discarded. The predicate runs only for its side effect: it undoes a
        // pending clear-screen hide and writes false to the interaction flag before the base
        // release.
        feedbackViewModel?.takeIf {
            if (it.hideViewsOnClearScreen?.value == true) {
                feedbackViewModel?.setHideViewsOnClearScreen(false)
                setHideInteractLayout(false)
                return@takeIf true
            }
            return@takeIf false
        }
        super.onReleaseData()
    }

    private fun setHideInteractLayout(hide: Boolean) {
        dataCenter.put("DATA_IS_HIDE_INTERACTION", hide)
        InteractionVisibility.update(hide, "setHideInteractLayout")
    }

    override fun addDurationParams(map: MutableMap<String, String>) {
        map["flow_type"] = "room_leave"
    }

    override fun addCardParams(map: MutableMap<String, Any>) {
        map["position"] = "room_bottom_card"
    }

    override fun observeEvents() {
        super.observeEvents()
        // If the presenter is still null here, neither subscription is made.
        presenter?.run {
            RxUtils.addTo(observeFeedbackSubmit().subscribe(object : Consumer<Any?> {
                override fun accept(t: Any?) {
                    feedbackViewModel?.setHideViewsOnClearScreen(true)
                    EventBus.getInstance().post(BooleanStateEvent(true))
                }
            }, ShowFailLogger), disposables)
            RxUtils.addTo(observeFeedbackShown().subscribe(ShowFeedbackConsumer(this, this@LightRoomBottomCardFeedback), HideFailLogger), disposables)
        }
    }

    override fun createPresenter(): FeedbackViewContract {
        return fragmentViewModel(widgetCallback.widgetManager.parentFragment!!, CardFeedbackFactory).provide(LightFeedbackV2Presenter::class.java)
    }

    override fun hideFeedbackView() {
        // Shared with showFeedbackView: both clear the flag set on submit and post false before
        // the base method runs.
        feedbackViewModel?.setHideViewsOnClearScreen(false)
        EventBus.getInstance().post(BooleanStateEvent(false))
        super.hideFeedbackView()
    }

    override fun showFeedbackView() {
        feedbackViewModel?.setHideViewsOnClearScreen(false)
        EventBus.getInstance().post(BooleanStateEvent(false))
        super.showFeedbackView()
    }

    override fun setHybridCard(hybridCard: HybridCard) {
        LogUtils.debug("LightRoomBottomCardFeedback", "展示底部问卷卡")
        val feedback = presenter ?: return
        feedback.getFeedbackState()?.setIfEmpty(FeedbackBottomFade(containerView, hybridCard, dataCenter))
        // Unlike the other feedback widgets, clearFeedback runs in a task posted to the main
        // thread instead of synchronously.
        postToMainThread(0L, false, true) {
            feedback.clearFeedback()
        }
    }

    private class ShowFeedbackConsumer(private val feedback: FeedbackViewContract, private val owner: LightRoomBottomCardFeedback) : Consumer<Any?> {
        override fun accept(t: Any?) {
            // with(owner) puts the widget in scope while isShowByBackPress is called on feedback.
            // A back-press show whose feedback is no longer showing posts a room result; any other
            // case dismisses the feedback.
            if (with(owner) { feedback.isShowByBackPress() } && !feedback.isFeedbackShowing()) {
                LiveUtils.postRoomResult(8, EventBus.getInstance())
            } else {
                owner.dismissFeedback()
            }
        }
    }
}
