/*
 * Pairs a ChangeEvent with a Long timestamp whose unit is not enforced.
 */
package app.live.seat

class StateStamp(val state: ChangeEvent, val timestamp: Long)
