/*
 * Sets the content width to 40% of the system screen width on pads and to 60% elsewhere, ignoring
 * hints and room state.
 */
package app.live.layout.adjust

import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightCreator
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.WidthInfo
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdkapi.depend.model.live.Room

object PadOptCommonWidthAdjustStrategy : UniversalHeightCreator {

    override fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): WidthInfo {
        // Example: a 1200 px wide screen gives 480 on a pad and 720 otherwise. toInt applies to
        // whichever branch result is chosen.
        val screenWidth = if (DeviceUtils.isPad()) {
            ScreenUtil.getSystemScreenWidth() * 0.4F
        } else {
            ScreenUtil.getSystemScreenWidth() * 0.6F
        }.toInt()
        // Only width is passed, so every other WidthInfo field keeps its default.
        return WidthInfo(width = screenWidth)
    }

    override fun getText(): String {
        return "PadOptCommonWidthAdjustStrategy"
    }
}
