@file:JvmName("LiveEndKt")

package app.common.util

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/** True when the center's room has finished; false with no center or no room. */
fun isLiveEnded(center: DataCenter?): Boolean {
    return center?.get<Room>("data_room", null)?.isFinish() == true
}
