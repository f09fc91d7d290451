/*
 * Ignores the requested class and returns a new LightFeedbackPresenterAlt whose feedbackShower
 * gets a FeedbackCardShowerImpl through setIfEmpty.
 */
package com.bytedance.android.livesdk.feedback.light

import app.feedback.light.FeedbackCardShowerImpl
import app.feedback.light.LightFeedbackPresenterAlt

internal object RoomBottomFeedbackFactory : (Class<*>) -> LightFeedbackPresenterAlt {
    override fun invoke(it: Class<*>): LightFeedbackPresenterAlt =
        LightFeedbackPresenterAlt().apply {
            feedbackShower.setIfEmpty(FeedbackCardShowerImpl())
        }
}
