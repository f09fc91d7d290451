/*
 * Carries an update's size, its UpdateType and a maximum delay in seconds as one immutable value.
 */
package app.live.message.schedule

data class UpdateInfo(val size: Int, val type: UpdateType, val maxDelayTimeInSec: Int)
