package app.live.interact.height

import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.WidthInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * A width rule for the public screen: takes the same inputs as a [HeightStateCreator] and works
 * out the width and side margins to use.
 */
interface UniversalHeightCreator {
    fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): WidthInfo

    /** The rule's name, as written in layout logs. */
    fun getText(): String
}
