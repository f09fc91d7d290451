/*
 * Runs the bottom-bar survey widget. It keeps a bottom-bar height entry of 0 in the data center
 * around bind and release, and tags card parameters with the bottom-bar position. It uses a
 * LightFeedbackPresenterAlt that RoomBottomFeedbackFactory builds and the parent fragment's view
 * model holds. Hybrid cards reach that presenter wrapped in a FeedbackBottomAnim layer.
 */
package com.bytedance.android.livesdk.feedback.light

import app.event3.fragmentViewModel
import app.feedback.layer.FeedbackBottomAnim
import app.feedback.light.FeedbackViewContract
import app.feedback.light.LightFeedbackPresenterAlt
import app.hybrid.component.HybridCard
import com.bytedance.ies.sdk.widgets.KVData

/**
 * 直播间底部栏问卷。
 */
class LightRoomBottomFeedbackWidget : LiveLightFeedbackWidget() {
    override fun onBind(vararg args: Any?) {
        container = containerView
        // Written before super.onBind so the entry already exists when the base binding runs.
        dataCenter.put("data_feedback_bottombar_height", 0)
        super.onBind(*args)
    }

    override fun onReleaseData() {
        dataCenter.put("data_feedback_bottombar_height", 0)
        super.onReleaseData()
    }

    override fun addCardParams(map: MutableMap<String, Any>) {
        super.addCardParams(map)
        // Set after super, so these two keys replace whatever the base class put there.
        map["position"] = "room_bottombar"
        map["card_type"] = "bottom_bar"
    }

    override fun createPresenter(): FeedbackViewContract {
        return fragmentViewModel(widgetCallback.widgetManager.parentFragment!!, RoomBottomFeedbackFactory).provide(LightFeedbackPresenterAlt::class.java)
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "DATA_IS_HIDE_INTERACTION" -> presenter?.run {
                val hide = (kvData.getData(false) == true && observeFeedbackEnabled().value as Boolean)
                (takeIf { hide } as FeedbackViewContract?)?.showFeedback()
            }
        }
    }

    override fun setHybridCard(hybridCard: HybridCard) {
        presenter?.run {
            (this as? LightFeedbackPresenterAlt)?.getFeedbackState()?.setIfEmpty(
                FeedbackBottomAnim(containerView, hybridCard, dataCenter)
            )
            clearFeedback()
        }
    }
}
