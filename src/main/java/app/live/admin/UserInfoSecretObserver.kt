/*
 * Masks other users' nicknames for the current viewer while they are in a room whose auth status
 * disables user cards. On entering a room, the listener installs its provider into
 * UserInfoSecretManager when user cards are disabled, and it also stores that provider in the
 * room's data center. On leaving, the manager's callback is cleared unless the assign-redress
 * config flag is on. The provider reads roomSession.newRoom on every call, so its answers follow
 * the session's current room rather than the room passed to onEnterRoom. A masked name keeps its
 * first character and appends a localized string resource.
 */
package app.live.admin

import android.text.TextUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.live.model3.EnterExtra
import live.room.enter.RoomSession
import live.secret.UserInfoSecretManager
import live.secret.UserInfoSecretProvider
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener

class UserInfoSecretObserver(private val roomSession: RoomSession) : LiveRoomListener {

    /**
     * A single provider instance, held both by UserInfoSecretManager and by the data center entry
     * written in onEnterRoom.
     */
    private val userInfoCallback = object : UserInfoSecretProvider {
        override fun isEnabled(): Boolean {
            // Admins and the room owner (see isAdmin) never have masking enabled.
            if (isAdmin()) return false
            val newRoom = roomSession.newRoom
            val roomAuthStatus = newRoom?.roomAuthStatus
            // A missing room or auth status counts as user cards enabled, which turns masking off;
            // only an explicit false turns it on.
            return !(roomAuthStatus?.isEnableUserCard ?: true)
        }

        override fun encrypt(realNickName: String, userId: Long): String {
            // Empty names return early, which also keeps realNickName[0] from being read on an
            // empty string.
            if (TextUtils.isEmpty(realNickName)) {
                return ""
            }
            // With no room the owner id falls back to 0, but isUserInfoSecret then returns false
            // anyway because of its own null-room check.
            val roomOwnerId = roomSession.newRoom?.ownerUserId ?: 0L
            return if (isUserInfoSecret(userId, roomOwnerId)) {
                // Example: "Alice" becomes "A" followed by the text of the string resource.
                realNickName[0].toString() + ScreenUtils2.getString(R.string.garvinia_user_info_secret)
            } else {
                realNickName
            }
        }

        override fun maskUserId(user: User): String {
            // Returns the masked nickname produced by encrypt, or an empty string when
            // realNickName is null.
            val secretAlias = user.realNickName
            return if (secretAlias != null) {
                encrypt(secretAlias, user.id)
            } else {
                ""
            }
        }
    }

    // Whether the nickname of the given user is masked for the current viewer.
    private fun isUserInfoSecret(userId: Long, roomAdminId: Long): Boolean {
        // roomAdminId receives the owner id from encrypt, so the owner's name is never masked, and
        // nothing is masked without a room or owner.
        if (roomSession.newRoom == null || roomSession.newRoom?.owner == null || roomAdminId == userId) {
            return false
        }
        val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser
        // A missing userAttr returns masked before the owner and self checks below, so in that
        // case even the viewer's own name is masked.
        if (currentUser.userAttr == null) {
            return true
        }
        if (currentUser.userAttr.isAdmin) {
            return false
        }
        val currentUserId = ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
        // The room owner viewing the room sees every name unmasked.
        if (roomSession.newRoom?.owner?.id == currentUserId) {
            return false
        }
        // Otherwise the viewer sees only their own name unmasked and every other user's name
        // masked.
        return userId != ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
    }

    private fun isAdmin(): Boolean {
        val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser
        // Without userAttr or a room owner, the viewer is treated as not an admin.
        if (currentUser.userAttr == null || roomSession.newRoom?.owner == null) {
            return false
        }
        if (currentUser.userAttr.isAdmin) {
            return true
        }
        // The room-scoped user stored under "data_user_in_room" also counts as admin when its own
        // userAttr has the admin flag.
        val mUser: User? = roomSession.dataCenter?.get("data_user_in_room", null)
        if (mUser != null && mUser.userAttr != null && mUser.userAttr.isAdmin) {
            return true
        }
        // As a last check, the current user is treated as admin if they are the room owner.
        val owner = roomSession.newRoom?.owner ?: return false
        return ServiceManager.getService(IUserService::class.java).user().getCurrentUserId() == owner.id
    }

    override fun onRoomInfo(room: Room) {}
    override fun onPreEnterRoom() {}
    override fun onEndRoom(id: Long, status: Long, isSecret: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        // With the flag on, the callback survives room exit; onEnterRoom clears it instead when
        // the next room allows user cards.
        if (UserInfoSecretConfig.isAssignRedressEnabled()) {
            // feature is enabled, do not reset this state
        } else {
            UserInfoSecretManager.callback = null
        }
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        val roomAuthStatus = room.roomAuthStatus
        // If the auth status is null or allows cards and the flag is off, the manager keeps
        // whatever callback it already had.
        if (roomAuthStatus != null && !roomAuthStatus.isEnableUserCard) {
            UserInfoSecretManager.setCallback(userInfoCallback)
        } else if (UserInfoSecretConfig.isAssignRedressEnabled()) {
            // When feature is enabled and user cards are allowed, clear the callback
            UserInfoSecretManager.callback = null
        }
        // This runs whatever the auth status is, so the data center always gets the provider when
        // a data center exists.
        roomSession.dataCenter?.put("data_user_info_callback", userInfoCallback)
    }

    override fun onOrientationChange(id: Int) {}
    override fun getArgs(): Map<String, Any>? = null
    override fun getExtras(): Map<String, Any>? = null
    override fun getRoomId(): String = "UserInfoSecretObserver"
    override fun getPageName(): String? = null
    override fun isSilent(): Boolean = false
    override fun onRoomReady() {}
}
