/*
 * Carries a float volume and a restore flag as an immutable event payload.
 */
package ktv.event

data class ChangePriviNixVolumeEvent(val volume: Float, val restore: Boolean)
