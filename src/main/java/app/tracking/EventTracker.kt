/*
 * Declares a single event-tracking call and a no-op implementation of it.
 */
package app.tracking

import app.live.Marker

interface EventTracker : Marker {
    fun trackEvent(
        interceptTagEvent: Boolean,
        event: String,
        label: String,
        extra: MutableMap<String, String>
    )

    /**
     * Accepts every event and does nothing; the extra map is neither read nor changed.
     */
    class NoOpEventTracker : EventTracker {
        override fun trackEvent(
            interceptTagEvent: Boolean,
            event: String,
            label: String,
            extra: MutableMap<String, String>
        ) {
        }
    }
}
