/*
 * Contract for showing or hiding the feedback card, finding a room's card, and clearing
 * configuration.
 */
package app.feedback.condition

import com.bytedance.android.live.base.model.feedback.FeedbackCard

interface FeedbackConfig {

    fun show()

    fun hide()

    fun getFeedbackCardById(roomId: Long): FeedbackCard?

    fun getObserver(): TriggerObserver?

    fun clearConfig()

}
