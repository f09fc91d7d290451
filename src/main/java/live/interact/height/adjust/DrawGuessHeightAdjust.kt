/*
 * Supplies a height for rooms whose status reports draw-guess on, driven by an externally set
 * override. With no override it returns a default HeightInfo; otherwise it takes the interact
 * height and subtracts the override, an orientation-dependent dp offset and the current bottom
 * margin.
 */
package live.interact.height.adjust

import app.common.util.ScreenUtils2
import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightStateManager
import app.live.torlarex.DefaultHeightInfo
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import com.bytedance.android.livesdkapi.depend.model.live.Room

object DrawGuessHeightAdjust : UniversalHeightStateManager {
    override fun handles(roomStatus: RoomStatus): Boolean {
        return roomStatus.isDrawGuessOn()
    }

    // a negative value means no override is set
    var heightOverride = -10086

    override fun createHeightState(height: Int, currentMarginBottom: Int, uiContext: TorlaRexViewModelInterface, room: Room, roomStatus: RoomStatus): HeightInfo {
        if (heightOverride < 0) {
            return DefaultHeightInfo()
        }
        // Orientation comes from uiContext here. Example at density 3 in portrait: interact height
        // 2000, override 600, 4dp = 12 px, margin 100 gives 2000 - 600 - 12 - 100 = 1288;
        // landscape subtracts 84dp instead.
        val r = uiContext.getInteractHeight() - heightOverride - ScreenUtils2.dpToPx(if (uiContext.isLandscape) 84f else 4f).toInt() - currentMarginBottom
        return HeightInfo(r)
    }

    override fun getText(): String {
        return "DrawGuessHeightChange"
    }
}
