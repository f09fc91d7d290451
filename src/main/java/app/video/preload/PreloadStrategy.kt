/*
 * Enumerates the pager preload strategies the factory can build.
 */
package app.video.preload

import com.meituan.robust.ChangeQuickRedirect

/**
 * 短视频预加载策略。
 *
 * [PLAY_IDLE_PRELOAD_NEXT]：播放空闲时预加载下一个。
 * [PAUSED_PRELOAD_MORE]：暂停时预加载更多视频。
 * [REPEAT_PLAY_PRELOAD]：重复播放时预加载。
 */
enum class PreloadStrategy {
    PLAY_IDLE_PRELOAD_NEXT,
    PAUSED_PRELOAD_MORE,
    REPEAT_PLAY_PRELOAD,
    /**
     * Only the "old" mode selects this; its preloader takes no scope.
     */
    OLD_PRELOAD_STRATEGY;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
