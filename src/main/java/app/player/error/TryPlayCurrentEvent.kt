/*
 * Event holding a retry count, zero by default; equal when counts match.
 */
package app.player.error

data class TryPlayCurrentEvent(val retryCount: Int = 0)
