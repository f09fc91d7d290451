package app.live.room3

/**
 * Implemented by an activity that can keep a callback for a verification flow it interrupted.
 * Nothing in the app implements it yet, so callers that check `activity is ActivityAware` skip it.
 */
interface ActivityAware {

    fun setInterruptCallback(callback: ActivityCallbackListener)

    /**
     * Marker for the callback such an activity keeps; it declares no members of its own.
     */
    interface ActivityCallbackListener
}
