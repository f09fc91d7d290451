package app.live.interact.height

import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * A height rule for the public screen: from the current height and bottom margin, the UI context,
 * the room and its state, it works out the height and bottom margin to use.
 */
interface HeightStateCreator {
    fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo

    /** The rule's name, as written in layout logs. */
    fun getText(): String
}
