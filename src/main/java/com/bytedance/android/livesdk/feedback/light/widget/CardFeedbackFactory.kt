/*
 * Returns a fresh LightFeedbackV2Presenter for any requested class, with no shower attached.
 */
package com.bytedance.android.livesdk.feedback.light.widget

import app.feedback.light.LightFeedbackV2Presenter

internal object CardFeedbackFactory : (Class<*>) -> LightFeedbackV2Presenter {
    override fun invoke(it: Class<*>): LightFeedbackV2Presenter {
        return LightFeedbackV2Presenter()
    }
}
