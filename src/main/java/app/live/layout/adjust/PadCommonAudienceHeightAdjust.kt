/*
 * Gives pad audience rooms a height of 28% of the system screen height and a 64dp bottom offset,
 * ignoring every hint and the room state.
 */
package app.live.layout.adjust

import app.common.util.ResUtil
import app.live.interact.height.HeightStateCreator
import app.live.interact.height.RoomStatus
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdkapi.depend.model.live.Room

object PadCommonAudienceHeightAdjust : HeightStateCreator {
    /**
     * Public so that other strategies reuse the same bottom offset. It is converted once, when the
     * object initializes.
     */
    val BASE_HEIGHT = ResUtil.dpToPx(64F)

    override fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo {
        // Example: a 2000 px tall screen gives 560, truncated.
        val height = (ScreenUtil.getSystemScreenHeight() * 0.28F).toInt()
        val bottom = BASE_HEIGHT.toInt()
        return HeightInfo(height, bottom)
    }

    override fun getText(): String {
        return "PadCommonAudienceHeightAdjust"
    }
}
