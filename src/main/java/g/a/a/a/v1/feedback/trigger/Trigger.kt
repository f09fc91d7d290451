/*
 * Contract for one feedback event source: set a listener, start observing, reset.
 */
package g.a.a.a.v1.feedback.trigger

interface Trigger<T> {

    fun setListener(listener: ((event: FeedbackEvent, value: T?) -> Unit)?)

    fun getId(): FeedbackEvent

    fun startObserve()

    fun reset()

}
