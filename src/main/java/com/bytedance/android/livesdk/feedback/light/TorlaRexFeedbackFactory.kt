/*
 * Ignores the requested class and returns a new LightFeedbackPresenter for the public-screen
 * widget, whose feedbackShower gets a FeedbackCardShowerImpl through setIfEmpty.
 */
package com.bytedance.android.livesdk.feedback.light

import app.feedback.light.FeedbackCardShowerImpl
import app.feedback.light.LightFeedbackPresenter

internal object TorlaRexFeedbackFactory : (Class<*>) -> LightFeedbackPresenter {
    override fun invoke(it: Class<*>): LightFeedbackPresenter {
        return LightFeedbackPresenter().apply {
            feedbackShower.setIfEmpty(FeedbackCardShowerImpl())
        }
    }
}
