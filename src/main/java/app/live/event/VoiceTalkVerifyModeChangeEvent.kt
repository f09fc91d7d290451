package app.live.event

/**
 * This event carries only the new needVerify flag for voice talk.
 */
data class VoiceTalkVerifyModeChangeEvent(val needVerify: Boolean)
