package app.live.event

/**
 * Posted when the video talk's apply verification is turned on or off; carries the new needVerify
 * flag (the voice talk posts VoiceTalkVerifyModeChangeEvent).
 */
data class EvroNexVerifyModeChangeEvent(val needVerify: Boolean)
