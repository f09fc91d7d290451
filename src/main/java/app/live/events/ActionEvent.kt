/*
 * Immutable record exposed as plain Java fields; only the timestamp can't be null.
 */
package app.live.events

class ActionEvent(
    @JvmField val sourceId: String?,
    @JvmField val sourceType: String?,
    @JvmField val timestamp: Long,
    @JvmField val label: String?
) {
}
