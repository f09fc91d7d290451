package app.live.utils

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room state a toolbar entry reads from its data center, as
 * LiveAdWidget.onLoad reads it (the room, and whether the room skips the commerce entry).
 */
object RoomDataUtils {

    /** The room of the data center and its skip-commerce flag. */
    class RoomState(val room: Room?, val skipCommerce: Boolean)

    @JvmStatic
    fun getRoomState(dataCenter: DataCenter?): RoomState = RoomState(
        dataCenter?.get<Room?>("data_room", null),
        dataCenter?.get("data_skip_commerce", false) == true
    )
}
