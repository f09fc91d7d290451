/*
 * Reserves 40% of the system screen width as the right margin for the audience area, whatever the
 * hints, room or state, with width fixed at -1.
 */
package app.live.layout.adjust

import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightCreator
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.WidthInfo
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdkapi.depend.model.live.Room

object CommonAudienceWidthAdjust : UniversalHeightCreator {
    override fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): WidthInfo {
        // Example: a 1080 px screen gives 432; toInt truncates the float product rather than
        // rounding it.
        val width = (ScreenUtil.getSystemScreenWidth() * 0.4F).toInt()
        val widthInfo = WidthInfo(width = -1, rightMargin = width)
        return widthInfo
    }

    override fun getText(): String {
        return "CommonAudienceWidthAdjust"
    }
}
