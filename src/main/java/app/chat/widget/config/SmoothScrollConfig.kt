/*
 * Singleton configuration built once, when the object is first accessed, from a settings value.
 * Its fields are var, so any later write is seen by every reader in the process.
 */
package app.chat.widget.config

import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.model3.LiveMode

object SmoothScrollConfig {
    /**
     * 入口方式
     */
    var entryType: EntryType
    var enableLiveMode: MutableList<LiveMode>
    var scrollSpeed: Float

    init {
        val enableAnchorFilter: Int? = LiveSettingKeys.ENABLE_ANCHOR_MESSAGE_FILTER_V2.getValue()
        // Only a value of exactly 3 enables the toolbar entry with video and audio modes. Null or
        // any other value gives NONE, an empty mode list and a speed of 1.0.
        if (enableAnchorFilter == 3) {
            entryType = EntryType.TOOLBAR
            enableLiveMode = ArrayList()
            enableLiveMode.add(LiveMode.VIDEO)
            enableLiveMode.add(LiveMode.AUDIO)
            scrollSpeed = LiveSettingKeys.LIVE_TEXT_WIDGET_SCROLL_SPEED.getValue().toFloat()
        } else {
            entryType = EntryType.NONE
            enableLiveMode = ArrayList()
            scrollSpeed = 1.0f
        }
    }

    override fun toString(): String {
        return StringBuilder("HiBoardConfig{entryType=").append(entryType).append(", enableLiveMode=").append(
            enableLiveMode
        ).append(", scrollSpeed=").append(scrollSpeed).append('}').toString()
    }
}
