/*
 * A playback position and total duration, both as Long.
 */
package app.toolbar.registry

data class VSPlayTimeInfo(
    val currentTime: Long, // 当前播放时间
    val totalTime: Long    // 总时长
)
