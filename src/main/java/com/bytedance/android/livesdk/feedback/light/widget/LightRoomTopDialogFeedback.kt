/*
 * Shows a light feedback hybrid card as a top-positioned dialog in a live room. createPresenter
 * supplies a LightFeedbackV2RepeatPresenter. observeEvents then listens to that presenter's shown
 * stream: it hides the feedback view while the view is visible, and otherwise posts a leave-room
 * result on the EventBus. setHybridCard builds one dialog fragment on first use, configures it
 * with the card, stores it in the presenter's feedback state and then asks the presenter to clear
 * its feedback. Each method first offers its call to PatchProxy and runs its own body only when
 * that call is not supported.
 */
package com.bytedance.android.livesdk.feedback.light.widget

import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.event3.fragmentViewModel
import app.logging.LogUtils
import app.common.util.postToMainThread
import app.common.util.rx.RxUtils
import app.events.EventBus
import g.a.a.a.v1.feedback.dialog.FeedbackDialogConfig
import g.a.a.a.v1.feedback.dialog.LightFeedbackDialogFragment
import app.feedback.light.FeedbackViewContract
import app.feedback.light.LightFeedbackV2RepeatPresenter
import app.hybrid.component.HybridCard
import live.util2.LiveUtils

class LightRoomTopDialogFeedback : LiveLightFeedbackWidget() {
    private var dialogFragment: LightFeedbackDialogFragment? = null

    /**
     * Every duration log from this widget gets flow_type room_leave, which replaces any earlier
     * value under that key.
     */
    override fun addDurationParams(map: MutableMap<String, String>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(map), this, changeQuickRedirect, false, 60264).isSupported) {
            map.put("flow_type", "room_leave")
        }
    }

    /**
     * Card parameters get position room_top_dialog, which overwrites any value already stored
     * under that key.
     */
    override fun addCardParams(map: MutableMap<String, Any>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(map), this, changeQuickRedirect, false, 60263).isSupported) {
            map.put("position", "room_top_dialog")
        }
    }

    override fun observeEvents() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60265).isSupported) {
            super.observeEvents()
            // The presenter is read once into a local, so the null check and the lambda below both
            // use the same instance.
            val presenter = presenter
            if (presenter != null) {
                // Each shown emission either hides a visible feedback view or posts the leave-room
                // result. Only a value of exactly true hides the view, so a null visibility value
                // takes the leave-room branch.
                val subscribe = presenter.observeFeedbackShown().subscribe({
                    if (presenter.observeFeedbackVisible().value == true) {
                        hideFeedbackView()
                    } else {
                        // Falls back to action 6 when the feed item carries no feedback card
                        LiveUtils.postRoomResult(
                            presenter.observeFeedItem()?.value?.feedbackCard?.backToLeaveRoomAction ?: 6,
                            EventBus.getInstance()
                        )
                    }
                }, {
                    LogUtils.errorWithThrowable("LightRoomTopDialogFeedback", "hide feedback page fail on anim end", it)
                })
                // Adding the subscription to disposables lets it be disposed together with the
                // widget's other subscriptions.
                RxUtils.addTo(subscribe, disposables)
            }
        }
    }

    override fun createPresenter(): FeedbackViewContract {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60266)
        if (result.isSupported) {
            return result.result as FeedbackViewContract
        }
        // parentFragment must be non-null here, or the !! throws NullPointerException. The lambda
        // builds the presenter, which provide then looks up by class.
        return fragmentViewModel(widgetCallback.widgetManager.parentFragment!!) { LightFeedbackV2RepeatPresenter() }
            .provide(LightFeedbackV2RepeatPresenter::class.java)
    }

    override fun setHybridCard(hybridCard: HybridCard) {
        if (!PatchProxy.proxy(arrayOf<Any?>(hybridCard), this, changeQuickRedirect, false, 60262).isSupported) {
            LogUtils.debug("LightRoomTopDialogFeedback", "展示顶部问卷卡")
            val presenter = presenter
            if (presenter != null) {
                if (!PatchProxy.proxy(arrayOf<Any?>(hybridCard), this, changeQuickRedirect, false, 60261).isSupported) {
                    // One dialog fragment is created lazily and kept, so later cards reuse it and
                    // each call gives it a new top-position config.
                    var dialog = this.dialogFragment
                    if (dialog == null) {
                        dialog = LightFeedbackDialogFragment.create()
                        this.dialogFragment = dialog
                    }
                    if (dialog != null) {
                        val config = FeedbackDialogConfig(FeedbackDialogConfig.DialogPosition.TOP)
                        config.container = hybridCard
                        // This is null when there is no widget callback or widget manager, because
                        // of the safe-call chain.
                        config.fragmentManager = widgetCallback?.widgetManager?.fragmentManager
                        dialog.setConfig(config)
                    }
                }
                presenter.getFeedbackState()?.setIfEmpty(this.dialogFragment)
                // clearFeedback is posted with forcePost = true rather than called inline, and
                // only after the dialog has been offered to the feedback state.
                postToMainThread(forcePost = true) { presenter.clearFeedback() }
            }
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
