/*
 * Contract for starting trigger-based feedback observation, resetting it, and finding a trigger by
 * its event id.
 */
package app.feedback.condition

import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.Trigger

interface TriggerObserver {

    fun startFeedbackObserve()

    fun reset()

    /**
     * 根据Id查找Trigger
     */
    fun findTriggerById(triggerId: FeedbackEvent): Trigger<Any>?

}
