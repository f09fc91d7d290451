/*
 * Carries an integer status value as an immutable event payload.
 */
package ktv.event

data class ChangePriviNixStatusEvent(val status: Int)
