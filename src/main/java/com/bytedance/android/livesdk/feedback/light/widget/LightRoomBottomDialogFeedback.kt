/*
 * Shows the leave-room light feedback as a bottom-positioned dialog fragment that holds a hybrid
 * card. The presenter is obtained as a view model scoped to the parent fragment. setHybridCard
 * attaches each card to one reused dialog and hands that dialog to the presenter's feedback state.
 * observeEvents reacts to every feedback-shown emission by either posting a room result or
 * dismissing the feedback.
 */
package com.bytedance.android.livesdk.feedback.light.widget

import app.common.util.postToMainThread
import app.event3.fragmentViewModel
import app.events.EventBus
import app.feedback.light.FeedbackViewContract
import app.feedback.light.LightFeedbackV2AltPresenter
import app.logging.LogUtils
import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget
import live.util2.LiveUtils
import app.hybrid.component.HybridCard
import g.a.a.a.v1.feedback.dialog.FeedbackDialogConfig
import g.a.a.a.v1.feedback.dialog.LightFeedbackDialogFragment
import io.reactivex.functions.Consumer

/**
 * 离开房间时的反馈，底部弹窗卡
 */
class LightRoomBottomDialogFeedback : LiveLightFeedbackWidget() {

    /**
     * Created on the first card and then kept, so later cards only replace its config.
     */
    private var feedbackDialog: LightFeedbackDialogFragment? = null

    override fun observeEvents() {
        super.observeEvents()
        presenter?.run {
            // Added to disposables so it ends with the widget; errors go to HideErrorLogger
            // instead of ending the app.
            observeFeedbackShown().subscribe({
                // Only a back press while no feedback is on screen posts the room result; any
                // other emission dismisses the feedback.
                if (isShowByBackPress()
                    && !isFeedbackShowing()
                ) {
                    LiveUtils.postRoomResult(8, EventBus.getInstance())
                } else {
                    dismissFeedback()
                }
            }, HideErrorLogger).also { disposables.add(it) }
        }
    }

    override fun setHybridCard(hybrid: HybridCard) {
        LogUtils.info("LightRoomBottomDialogFeedback", "展示底部问卷卡")
        presenter?.run {
            // the dialog is created once and reused for later cards
            (feedbackDialog ?: LightFeedbackDialogFragment.create().also {
                feedbackDialog = it
            })?.apply {
                setConfig(FeedbackDialogConfig(FeedbackDialogConfig.DialogPosition.BOTTOM).apply {
                    container = hybrid
                    // Stays null when the widget callback or its manager is missing.
                    fragmentManager = widgetCallback?.widgetManager?.fragmentManager
                })
            }
            getFeedbackState()?.setIfEmpty(feedbackDialog)
            // Posted rather than called directly, so clearFeedback runs later on the main thread.
            postToMainThread { clearFeedback() }
        }
    }

    override fun createPresenter(): FeedbackViewContract {
        // The !! throws if the widget manager has no parent fragment.
        return fragmentViewModel(widgetCallback.widgetManager.parentFragment!!) { LightFeedbackV2AltPresenter() }.provide(LightFeedbackV2AltPresenter::class.java)
    }

    override fun addDurationParams(arguments: MutableMap<String, String>) {
        arguments["flow_type"] = "room_leave"
    }

    override fun addCardParams(arguments: MutableMap<String, Any>) {
        arguments["position"] = "room_bottom_dialog"
    }

    companion object {
        private object HideErrorLogger : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                LogUtils.errorWithThrowable("LightRoomBottomDialogFeedback", "hide feedback page fail on anim end", t)
            }
        }

    }

}
