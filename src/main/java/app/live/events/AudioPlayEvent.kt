package app.live.events

/**
 * audio事件
 */
class AudioPlayEvent(val audioPath: String, val duration: Long) {
}
