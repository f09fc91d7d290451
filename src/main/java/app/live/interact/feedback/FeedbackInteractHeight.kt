package app.live.interact.feedback

import app.common.util.isPortrait
import app.live.room.LiveRoomViewModel
import app.live.torlarex.TorlaRexViewModelInterface
import app.ui.util.ScreenUtil
import com.bytedance.ies.sdk.widgets.DataCenter
import live.base.robust.link.LinkCrossRoomDataHolder

/**
 * The room as the public screen's height and width rules see it: TorlaRexService.createIInteractUIDelegate
 * makes one per room for TorlaRexTetromino, which hands it to the public screen's layout controller and
 * its strategies (PadMediaAudienceRoomHeightStrategy, PopupPositionHelper, CommonAnchorWidthAdjust).
 * Every value is read from the room's data center when asked, so it follows the room's changes.
 */
class FeedbackInteractHeight(
    private val roomContext: LiveRoomViewModel,
    private val dataCenter: DataCenter
) : TorlaRexViewModelInterface {

    /** The screen height in px, which the strategies size the public screen against. */
    override val limit: Int
        get() = ScreenUtil.getSystemScreenHeight()

    /** Whether the room is linked with guests (the data center's link state is not 0). */
    override val isInteractEnabled: Boolean
        get() = (dataCenter.get("data_link_state", 0) ?: 0) != 0

    /** Enabled while the room is linked, when the public screen leaves the touches to the link area. */
    override val isEnabled: Boolean
        get() = isInteractEnabled

    override val isLandscape: Boolean
        get() = !isPortrait(dataCenter)

    /** The player view's height, the first of the data center's "data_video_size"; 0 before it is known. */
    override val videoHeight: Int
        get() = videoSize()?.first ?: 0

    /**
     * The player's bottom edge in px (its top plus its height, from "data_video_size"), which the
     * strategies read as the point the public screen may reach up to; 0 before it is known.
     */
    override val videoWidth: Int
        get() = videoSize()?.let { it.first + it.second } ?: 0

    /** Whether the anchor is linked with another room or in a PK (the cross-room PK state is not DISABLED). */
    override val isPkEnabled: Boolean
        get() = LinkCrossRoomDataHolder.getInstance()
            .get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED) != LinkCrossRoomDataHolder.PkState.DISABLED

    /** The height of the room's interaction area, the whole screen, from which the rules take the video and margins. */
    override fun getInteractHeight(): Int = ScreenUtil.getSystemScreenHeight()

    private fun videoSize(): Pair<Int, Int>? = dataCenter.get<Pair<Int, Int>?>("data_video_size", null)
}
