/*
 * Three playback speeds, each with a level, a rate multiplier and a label.
 */
package app.live.config2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 播放速度
 */
enum class PlaybackSpeed (val level: Int, val factor: Float, val des: String) {
    SLOW(0, 0.5f, "慢速"),
    NORMAL(1, 1f, "正常"),
    FAST(2, 1.5f, "快速")
    ;

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Picks the constant whose level equals the argument, unless PatchProxy supplies a result
         * first: 2 gives FAST at 1.5x, and an unknown level such as 5 gives NORMAL.
         */
        fun fromLevel(level: Int): PlaybackSpeed {
            val patch = PatchProxy.proxy(arrayOf<Any?>(level), this, changeQuickRedirect, false, 81618)
            return if (patch.isSupported) {
                patch.result as PlaybackSpeed
            } else {
                values().firstOrNull { it.level == level } ?: NORMAL
            }
        }
    }
}
