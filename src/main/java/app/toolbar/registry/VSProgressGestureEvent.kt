/*
 * A seek-gesture step with a target time and total duration, both defaulting to 0.
 */
package app.toolbar.registry

data class VSProgressGestureEvent(
    val actionType: Int,  // 过程类型
    val mSeekToTime: Long = 0L, // 目标时间
    val mTotalTime: Long = 0L // 视频总时长
)
