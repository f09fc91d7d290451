/*
 * Event that carries one needVerify flag for the EvroNex apply verification mode.
 */
package app.live.event

data class EvroNexApplyVerifyModeChangeEvent(val needVerify: Boolean)
