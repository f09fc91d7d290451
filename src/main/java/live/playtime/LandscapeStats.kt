/*
 * Sends landscape-mode tracking events through EventTracker for a DataCenter. reportClick stores
 * the click type in lastQuitType, and reportDuration attaches that value, so a quit click must be
 * reported first for the duration event to carry its type.
 */
package live.playtime

import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 直播横屏埋点上报工具类
 */
object LandscapeStats {
    fun reportDuration(dataCenter: DataCenter, seconds: Long) {
        EventTracker.of(dataCenter).track("landscape_screen_duration", hashMapOf(
            "duration" to seconds.toString(),
            "vs_quit_landscape_type" to lastQuitType
        ))
    }

    /**
     * 埋点上报:
     * @param type 0 - Icon点击, 1 - 顺时针划出, 2 - 逆时针划出
     * @param isEnterClick true - 进入横屏点击，false - 退出横屏点击
     */
    fun reportClick(dataCenter: DataCenter?, type: Int, isEnterClick: Boolean) {
        // With a null dataCenter nothing is sent and lastQuitType stays unchanged.
        dataCenter?.let {
            EventTracker.of(dataCenter).track(
                if (isEnterClick) "enter_landscape_screen_click" else "quit_landscape_screen_click",
                getDomainMap(type, isEnterClick)
            )
        }
    }

    var lastQuitType: String = ""

    private fun getDomainMap(type: Int, isEnterClick: Boolean): Map<String, String> {
        // Also set on enter clicks; an unknown type gives an empty string. Type 1 on a quit click
        // yields vs_quit_landscape_type = clockwise_slide.
        lastQuitType = when (type) {
            0 -> "icon_click"
            1 -> "clockwise_slide"
            2 -> "counterclockwise_slide"
            else -> ""
        }
        return hashMapOf(
            (if (isEnterClick) "vs_enter_landscape_type" else "vs_quit_landscape_type") to lastQuitType
        )
    }
}
