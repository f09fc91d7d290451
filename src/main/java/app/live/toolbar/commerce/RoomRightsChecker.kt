/*
 * Answers two room permission questions from room data, with a host A/B value able to grant the
 * life groupon permission regardless of the room.
 */
package app.live.toolbar.commerce

import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdkapi.depend.model.live.Room

object RoomRightsChecker {
    fun hasLifeGrouponPermission(room: Room?): Boolean {
        val getLifeGrouponPermissionDownGrade =
            ServiceLocator
                .getService(IHostContext::class.java)
                ?.getHostABValue("poi_local_living_room_close_rights", "", false, false)
        // A missing host service or non-true A/B value falls back to the room check, which a null
        // room fails.
        return getLifeGrouponPermissionDownGrade == true ||
            (room?.lifeGrouponInfo?.permissionStatus == 1L)
    }

    /**
     * Only a commerceCard value of exactly 2 counts; a null room gives false.
     */
    fun hasCommerceCard(room: Room?) = room?.roomAuthStatus?.commerceCard == 2L
}
