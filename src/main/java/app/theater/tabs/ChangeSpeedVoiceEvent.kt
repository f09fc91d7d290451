/*
 * Data class carrying one Float speed, so instances compare by value.
 */
package app.theater.tabs

data class ChangeSpeedVoiceEvent(val speed: Float)
