/*
 * Decides whether the current user may pin a comment. canPinComment allows anchor requests
 * outright; otherwise the room's admin pin switch and the user's admin privilege must both hold.
 * Both checks read from the InteractionViewModel found through getViewModel. If no user is passed
 * and the view model has none, the privilege check falls back to the user service's current user.
 */
package app.live.text

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import app.live.room.InteractionViewModel
import app.event3.getViewModel
import app.core.ServiceLocator

object PinCommentPermission {

    @JvmStatic
    val isAdminPinCommentEnabled: Boolean
        get() {
            val room = getViewModel(
                    InteractionViewModel::class.java,
                    InteractionViewModel::class.java
            )?.currentRoom?.value
            // A missing room or auth status, or any value other than 1, counts as disabled.
            return room?.mRoomAuthStatus?.enableAdminPinComment == 1
        }


    @JvmStatic
    fun hasPinPermission(user: User? = null): Boolean {
        val userAttr = if (user != null) {
            user.userAttr
        } else {
            val roomUser = getViewModel(
                    InteractionViewModel::class.java,
                    InteractionViewModel::class.java
            )?.user?.value
            if (roomUser != null) {
                roomUser.userAttr
            } else {
                ServiceLocator.getService(IUserService::class.java).user().currentUser.userAttr
            }
        }
        // A null userAttr or a user who is not an admin returns false, and so does an admin who
        // lacks privilege 12.
        if (userAttr?.isAdmin == true) {
            // 12 is the admin privilege id checked for pinning comments
            if (userAttr.adminPrivileges.contains(12)) {
                return true
            }
        }
        return false
    }


    @JvmStatic
    fun canPinComment(requestUserAnchor: Boolean): Boolean {
        return if (requestUserAnchor) {
            true
        } else {
            // Because && short-circuits, the privilege lookup runs only when the room switch is
            // on.
            isAdminPinCommentEnabled && hasPinPermission()
        }
    }

}
