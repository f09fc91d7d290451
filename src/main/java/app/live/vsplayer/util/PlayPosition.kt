/*
 * Carries a resume position in milliseconds and a code for where it came from.
 */
package app.live.vsplayer.util

class PlayPosition(
    /**
     * 位置时间，ms
     */
    val position: Long,
    /**
     * 获取位置来源，0：默认, 1：缓存，2：服务端kv，3：边缘接口
     */
    val mode: Int
)
