/*
 * Callback for the watch-time remove trigger that ignores its argument, hides the card and clears
 * visible.
 */
package app.feedback.condition

class RemoveTimeHandler(private val observer: FeedbackConditionObserver) : (Long?) -> Unit {
    override fun invoke(timeToRemove: Long?) {
        with(observer) {
            reportEvent("hide by remove time")
            config.hide()
            visible = false
        }
    }
}
