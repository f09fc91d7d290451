/*
 * Data class pairing an action string with an Int time in milliseconds.
 */
package app.theater.tabs

data class ProgressChangeVoiceEvent(val action: String, val timeMs: Int)
