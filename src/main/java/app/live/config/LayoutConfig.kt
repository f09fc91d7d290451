/*
 * Describes where a video window sits: a scale type, four margins, a RectConfig content frame, and
 * align modes for a big and a small window, all mapped by Gson. The LayoutFactory companion builds
 * a HashMap from integer layout keys to preset LayoutConfig objects. Each call creates new
 * objects, so callers can change the result without affecting later calls. Several presets read
 * the frame's y from LiveInitSettingKeys during the call, so the map reflects that setting at call
 * time.
 */
package app.live.config

import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import app.live.feature.LiveFeatureFlags
import com.google.gson.annotations.SerializedName

class LayoutConfig {

    /**
     * 缩放模式
     */
    @SerializedName("scale_type")
    var scaleType = 0

    /**
     * 上边距
     */
    @SerializedName("top_margin")
    var topMargin = 0

    @SerializedName("bottom_margin")
    var bottomMargin = 0

    @SerializedName("left_margin")
    var leftMargin = 0

    @SerializedName("right_margin")
    var rightMargin = 0

    /**
     * 视窗布局
     */
    @SerializedName("content_frame")
    var contentFrame: RectConfig = RectConfig()

    /**
     * 大窗口对齐模式
     */
    @SerializedName("big")
    var big: AlignConfig = AlignConfig()

    /**
     * 小窗口对齐模式
     */
    @SerializedName("small")
    var small: AlignConfig = AlignConfig()

    companion object LayoutFactory {
        @JvmName("createLayouts")
        fun createLayouts(): HashMap<Int, LayoutConfig> {
            // Eight keys are filled, each exactly once, so no entry overwrites another: 11, 16, 9,
            // 10, 8, 12, 13 and 15. Looking up any other key yields null.
            val layouts: HashMap<Int, LayoutConfig> = HashMap<Int, LayoutConfig>()

            // Key 11 preset: a full-size frame with w and h of 1, scale type 2, top margin 20, and
            // align mode 4 for both windows.
            val verticalPkLayout: LayoutConfig = LayoutConfig()
            if (LiveFeatureFlags.isLiveNavEnabled()) {
                verticalPkLayout.scaleType = 2
                verticalPkLayout.contentFrame.w = 1f
                verticalPkLayout.contentFrame.h = 1f
                verticalPkLayout.topMargin = 20
                verticalPkLayout.big.alignMode = 4
                verticalPkLayout.small.alignMode = 4
                // The ratio setting is read on every call, so a changed value appears the next
                // time createLayouts runs.
                verticalPkLayout.contentFrame.y = LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO()
            } else {
                verticalPkLayout.scaleType = 2
                verticalPkLayout.contentFrame.w = 1f
                verticalPkLayout.contentFrame.h = 1f
                verticalPkLayout.topMargin = 20
                verticalPkLayout.big.alignMode = 4
                verticalPkLayout.small.alignMode = 4
                verticalPkLayout.contentFrame.y = LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO()
            }
            layouts.put(11, verticalPkLayout)

            // Keys 16 and 9 repeat the key 11 values field for field, so a change meant for all
            // three must be made in each block.
            val verticalAuctionLayout: LayoutConfig = LayoutConfig()
            verticalAuctionLayout.scaleType = 2
            verticalAuctionLayout.contentFrame.w = 1f
            verticalAuctionLayout.contentFrame.h = 1f
            verticalAuctionLayout.topMargin = 20
            verticalAuctionLayout.big.alignMode = 4
            verticalAuctionLayout.small.alignMode = 4
            verticalAuctionLayout.contentFrame.y = LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO()
            layouts.put(16, verticalAuctionLayout)

            val verticalSytaToLayout: LayoutConfig = LayoutConfig()
            verticalSytaToLayout.scaleType = 2
            verticalSytaToLayout.contentFrame.w = 1f
            verticalSytaToLayout.contentFrame.h = 1f
            verticalSytaToLayout.topMargin = 20
            verticalSytaToLayout.big.alignMode = 4
            verticalSytaToLayout.small.alignMode = 4
            verticalSytaToLayout.contentFrame.y = LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO()
            layouts.put(9, verticalSytaToLayout)

            // Keys 10 and 12 share these values: big window align 5, small window align 4, and a
            // fixed y of 0.2625 instead of the ratio setting.
            val liveOnly: LayoutConfig = LayoutConfig()
            liveOnly.scaleType = 2
            liveOnly.contentFrame.h = 1f
            liveOnly.topMargin = 20
            liveOnly.big.alignMode = 5
            liveOnly.small.alignMode = 4
            liveOnly.contentFrame.y = 0.2625f
            liveOnly.contentFrame.w = 1f
            liveOnly.rightMargin = 0
            layouts.put(10, liveOnly)

            // Key 8 sets no top margin or y, so both keep their default of 0, and it uses align
            // mode 5 for both windows.
            val livePlayer: LayoutConfig = LayoutConfig()
            livePlayer.scaleType = 2
            livePlayer.contentFrame.h = 1f
            livePlayer.big.alignMode = 5
            livePlayer.small.alignMode = 5
            livePlayer.contentFrame.w = 1f
            livePlayer.contentFrame.x = 0f
            livePlayer.rightMargin = 0
            layouts.put(8, livePlayer)



            val videoCommonRoom = LayoutConfig()
            videoCommonRoom.scaleType = 2
            videoCommonRoom.contentFrame.h = 1f
            videoCommonRoom.topMargin = 20
            videoCommonRoom.big.alignMode = 5
            videoCommonRoom.small.alignMode = 4
            videoCommonRoom.contentFrame.y = 0.2625f
            videoCommonRoom.contentFrame.w = 1f
            videoCommonRoom.rightMargin = 0
            layouts.put(12, videoCommonRoom)

            // Key 13 matches key 11 except that its top margin stays at the default 0.
            val chatRoom: LayoutConfig = LayoutConfig()
            chatRoom.scaleType = 2
            chatRoom.contentFrame.w = 1f
            chatRoom.contentFrame.h = 1f
            chatRoom.big.alignMode = 4
            chatRoom.small.alignMode = 4
            chatRoom.contentFrame.y = LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO()
            layouts.put(13, chatRoom)


            // Key 15 matches key 8 except that both windows use align mode 4.
            val gameAgora: LayoutConfig = LayoutConfig()
            gameAgora.scaleType = 2
            gameAgora.contentFrame.h = 1f
            gameAgora.big.alignMode = 4
            gameAgora.small.alignMode = 4
            gameAgora.contentFrame.w = 1f
            gameAgora.contentFrame.x = 0f
            layouts.put(15, gameAgora)

            // The result is a HashMap, so iterating it gives no defined key order.
            return layouts
        }
    }
}
