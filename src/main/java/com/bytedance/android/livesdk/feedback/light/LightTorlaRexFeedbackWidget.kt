/*
 * Runs the public-screen survey widget, the counterpart of the bottom-bar one, with a
 * LightFeedbackPresenter from TorlaRexFeedbackFactory and a TorlaRexLayer around each hybrid card.
 * When DATA_IS_HIDE_INTERACTION changes, the presenter shows feedback only if the new value is
 * true and feedback is enabled.
 */
package com.bytedance.android.livesdk.feedback.light

import app.event3.fragmentViewModel
import app.feedback.layer.TorlaRexLayer
import app.feedback.light.FeedbackViewContract
import app.feedback.light.LightFeedbackPresenter
import app.hybrid.component.HybridCard
import com.bytedance.ies.sdk.widgets.KVData

/**
 * 直播间公屏场景问卷。
 */
class LightTorlaRexFeedbackWidget : LiveLightFeedbackWidget() {
    override fun onBind(vararg args: Any?) {
        container = containerView
        super.onBind(*args)
    }

    /**
     * Does not call super, so only these two entries are added here.
     */
    override fun addCardParams(map: MutableMap<String, Any>) {
        map["position"] = "room_public_screen"
        map["card_type"] = "live_banner_horizontal"
    }

    override fun createPresenter(): FeedbackViewContract {
        // The presenter is scoped to the parent fragment, so widgets in that fragment asking for
        // this class share one instance built by TorlaRexFeedbackFactory.
        return fragmentViewModel(widgetCallback.widgetManager.parentFragment!!, TorlaRexFeedbackFactory).provide(LightFeedbackPresenter::class.java)
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "DATA_IS_HIDE_INTERACTION" -> presenter?.run {
                // Example: a flag of true with feedback enabled gives showFeedback(); if either is
                // false, the presenter is left untouched.
                val hide = (kvData.getData(false) == true && observeFeedbackEnabled().value as Boolean)
                (takeIf { hide } as FeedbackViewContract?)?.showFeedback()
            }
        }
    }

    override fun setHybridCard(hybridCard: HybridCard) {
        presenter?.run {
            (this as? LightFeedbackPresenter)?.getFeedbackState()?.setIfEmpty(
                TorlaRexLayer(containerView, hybridCard, dataCenter)
            )
            // Runs whether or not the cast above succeeded.
            clearFeedback()
        }
    }
}
