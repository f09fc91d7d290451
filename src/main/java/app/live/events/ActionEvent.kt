/*
 * Immutable event holding an optional source id, type and label, plus a timestamp.
 */
package app.live.events

class ActionEvent(
    val sourceId: String?,
    val sourceType: String?,
    val timestamp: Long,
    val label: String?
) {
}
