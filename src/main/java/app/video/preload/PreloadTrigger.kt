/*
 * Lists the RecyclerView preload triggers; the single constant gives the factory's trigger
 * dispatch exactly one branch.
 */
package app.video.preload

import com.meituan.robust.ChangeQuickRedirect

/**
 * 短视频预加载触发器。
 *
 * [SCROLL_STATE_IDLE_PRELOAD_MORE]：滚动空闲时预加载更多视频。
 */
enum class PreloadTrigger {
    SCROLL_STATE_IDLE_PRELOAD_MORE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
