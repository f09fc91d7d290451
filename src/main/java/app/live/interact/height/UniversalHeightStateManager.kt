package app.live.interact.height

import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * A height rule that also says which rooms it is for: [handles] picks the rooms, and
 * [createHeightState] works out the height and bottom margin for them.
 */
interface UniversalHeightStateManager {
    fun handles(roomStatus: RoomStatus): Boolean

    fun createHeightState(
        height: Int,
        marginBottom: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo

    /** The rule's name, as written in layout logs. */
    fun getText(): String
}
