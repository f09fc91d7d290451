package app.common.util

import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * True when the current user owns the room of this data center (the anchor in the own room); false
 * without a data center, a room or its owner. RenQiBaoEntry picks its entrance and serving type by it.
 */
fun DataCenter?.isOwnRoom(): Boolean {
    val owner = this?.get<Room>("data_room", null)?.owner ?: return false
    return owner.id == ServiceLocator.getService(IUserService::class.java).user().currentUserId
}
