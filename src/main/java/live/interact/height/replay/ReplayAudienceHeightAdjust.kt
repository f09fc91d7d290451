/*
 * Builds the height state for replay audiences by passing the position math to PopupPositionHelper
 * and attaching a fixed bottom margin. When the helper returns a result, its expected height is
 * used. When it returns null, HeightInfo gets only the margin by name, so the height falls to the
 * constructor's default.
 */
package live.interact.height.replay

import app.common.util.ScreenUtils2
import app.live.interact.height.HeightStateCreator
import app.live.interact.height.RoomStatus
import app.interactivity.layout.PopupPositionHelper
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

object ReplayAudienceHeightAdjust : HeightStateCreator {
    /**
     * The text message widget's bottom margin dimension plus 48dp, in pixels, computed when the
     * object initializes.
     */
    val bottomMargin = ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin) + ScreenUtils2.dpToPxInt(48f);
    
    override fun createHeightCreator(
        currentHeight: Int,
        barrageMarginDefault: Int,
        torlaRexUIContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo {
        val result = PopupPositionHelper.computePopupPosition(torlaRexUIContext, barrageMarginDefault, room)
        return if (result != null) {
            HeightInfo(result.expectedHeight, bottomMargin)
        } else {
            HeightInfo(bottomMargin = bottomMargin)
        }
    }

    override fun getText(): String {
        return "TTReplayAudienceHeightAdjust";
    }
}
