/*
 * Shows the leave-room light feedback as a card layer in the bottom-right corner of this widget's
 * container. Binding and releasing both write false to the card-shown flag in the data center. A
 * hybrid card is wrapped in a BottomRightCardLayer and handed to the presenter's feedback state.
 * The feedback is shown only when interaction gets hidden while feedback is enabled.
 */
package com.bytedance.android.livesdk.feedback.light.widget

import app.common.util.dpToPxInt
import app.common.util.postToMainThread
import app.event3.fragmentViewModel
import app.feedback.layer.BottomRightCardLayer
import app.feedback.light.FeedbackViewContract
import app.feedback.light.LightFeedbackV2ExtraPresenter
import app.logging.LogUtils
import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget
import com.bytedance.ies.sdk.widgets.KVData
import app.hybrid.component.HybridCard

/**
 * 离开房间时的反馈，右下角卡
 */
class LightRoomBottomRightCardFeedback : LiveLightFeedbackWidget() {

    override fun onBind(vararg args: Any?) {
        // Assigned before super.onBind, so the base binding can already use it.
        container = containerView
        super.onBind(*args)
        // Both bind and release reset the flag, so its value never carries over to the next
        // binding.
        resetCardShowFlag()
    }

    override fun onReleaseData() {
        super.onReleaseData()
        resetCardShowFlag()
    }

    override fun setHybridCard(hybrid: HybridCard) {
        presenter?.run {
            // The cast works because createPresenter returns a LightFeedbackV2ExtraPresenter; any
            // other presenter type would throw ClassCastException here.
            getFeedbackState()?.setIfEmpty(BottomRightCardLayer(containerView, hybrid, dataCenter, this as LightFeedbackV2ExtraPresenter))
            postToMainThread { clearFeedback() }
        }
        LogUtils.info("LightRoomBottomRightCardFeedback", "展示讲解卡位置问卷")
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "DATA_IS_HIDE_INTERACTION" -> {
                presenter?.run {
                    // A true hidden value and an enabled flag are both needed; a null enabled
                    // value counts as disabled, and in that case the block yields null so
                    // showFeedback is skipped.
                    if (kvData?.getData(false) == true && observeFeedbackEnabled().value == true) {
                        this
                    } else {
                        null
                    }
                }?.showFeedback()
            }
            else -> {

            }
        }
    }

    override fun getCardHeight(): Int {
        // 112 dp converted to pixels for the screen density.
        return 112.dpToPxInt()
    }

    override fun createPresenter(): FeedbackViewContract {
        // The !! throws if the widget manager has no parent fragment.
        return fragmentViewModel(widgetCallback.widgetManager.parentFragment!!) { LightFeedbackV2ExtraPresenter() }.provide(LightFeedbackV2ExtraPresenter::class.java)
    }

    private fun resetCardShowFlag() {
        dataCenter?.put("data_feedback_bottom_right_card_show", false)
    }

    override fun addCardParams(arguments: MutableMap<String, Any>) {
        arguments["position"] = "room_bottom_right_card"
    }

    override fun addDurationParams(arguments: MutableMap<String, String>) {
        arguments["flow_type"] = "room_leave"
    }

}
