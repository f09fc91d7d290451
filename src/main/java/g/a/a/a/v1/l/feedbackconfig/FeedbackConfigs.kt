/*
 * Declares operations on an ordered card list: replace, clear, hide, start or reset observers, and
 * rotate.
 */
package g.a.a.a.v1.l.feedbackconfig

import app.feedback.condition.FeedbackConfig

interface FeedbackConfigs {
    fun getCards(): List<FeedbackConfig>;

    fun clearCards()

    fun releaseCards()

    fun setCards(configs: List<FeedbackConfig>)

    fun resetFeedbackObserve()

    fun startFeedbackObserve()

    fun rotate()

}
