package app.common.image

import android.os.Bundle
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Fills the enter arguments of a room that is opened from inside another room.
 */
object LiveBundleHelper {

    /**
     * Records the room of dataCenter as the room the user comes from; nothing is added without a
     * data center or a room in it.
     */
    @JvmStatic
    fun fillEnterData(bundle: Bundle, dataCenter: DataCenter?) {
        val room = dataCenter?.get<Room?>("data_room", null) ?: return
        bundle.putLong("live.intent.extra.FROM_ROOM_ID", room.id)
    }
}
