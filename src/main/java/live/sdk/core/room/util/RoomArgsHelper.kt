/*
 * Copies room-enter arguments from a Bundle into a DataCenter, and each call does nothing when
 * either argument is null.
 */
package live.sdk.core.room.util

import android.os.Bundle
import com.bytedance.ies.sdk.widgets.DataCenter

object RoomArgsHelper {
    @JvmStatic
    fun putEnterArgs(dataCenter: DataCenter?, args: Bundle?) {
        if (dataCenter == null || args == null) {
            return
        }
        // Stores a copy, so later changes to args don't show in the stored Bundle.
        dataCenter.put("data_room_back", Bundle(args))
    }

    @JvmStatic
    fun putLogArgs(dataCenter: DataCenter?, args: Bundle?) {
        if (dataCenter == null || args == null) {
            return
        }
        args.getBundle("log_extra")?.let { dataCenter.put("data_room_back_extra", it) }
    }
}
