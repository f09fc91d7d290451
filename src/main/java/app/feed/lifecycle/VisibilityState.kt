package app.feed.lifecycle

/**
 * Exposes the visible and hidden state as two separate queries.
 */
interface VisibilityState {
    fun isVisible(): Boolean
    fun isHidden(): Boolean
}
