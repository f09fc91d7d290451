/*
 * Event that carries one needVerify flag for the VoiceTalk apply verification mode.
 */
package app.live.event

data class VoiceTalkApplyVerifyModeChangeEvent(val needVerify: Boolean)
