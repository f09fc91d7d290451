/*
 * Holds admin-management state for a live room, checks permission limits and refreshes the
 * permissions of the admin being operated on. The admins list and maxSpecialPermissionAdmins feed
 * hasPermission, which caps how many admins may hold a category-1 permission. refreshUserAttr
 * reads adminUserOperating and the current room, queries the user API on an IO thread, and back on
 * the main thread writes the returned privileges into adminUserOperatingPermissions and onto that
 * admin. It writes only if the model is not complete and the target is unchanged.
 */
package app.live.admin

import android.annotation.SuppressLint
import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.DirectObservableState
import app.event3.MaybeValueCell
import app.event3.WrappedObservableState
import app.event3.constant
import app.event3.nullable
import app.interact.audience.ErrorLogConsumer
import app.live.admin.model.AdminUserInfo
import app.live.admin.prompt.AdminPromptPresenter
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.user.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

class AdminListViewModel : CompletableViewModel() {
    val adminUserOperating: WrappedObservableState<AdminUserInfo> by nullable()
    val adminUserOperatingPermissions: DirectObservableState<List<AdminPermission>> by DataFactory.nonNullState(this, emptyList<AdminPermission>())
    val admins: DirectObservableState<List<AdminUserInfo>>  by DataFactory.nonNullState(this, emptyList<AdminUserInfo>())
    /**
     * With the initial 0, hasPermission returns false for every category-1 permission, because no
     * count is below 0.
     */
    val maxSpecialPermissionAdmins: MaybeValueCell<Int> by constant(0)
    val adminManagePresenter: WrappedObservableState<AdminPromptPresenter> by nullable()

    fun hasPermission(permission: AdminPermission): Boolean {
        // Only permissions of category 1 are limited in how many admins may hold them
        if (permission.category != 1) {
            return true
        }

        // Counts admins whose privileges already contain this permission's code.
        val count = admins.value.count { adminUserInfo -> adminUserInfo.privileges.contains(permission.code) }

        // Strict comparison: with a limit of 2 and two holders, 2 < 2 is false, so a third holder
        // is refused.
        return count < maxSpecialPermissionAdmins.value
    }

    /**
     * Requires both an operated admin and a current room id; if either is missing it only logs a
     * warning and sends no request.
     */
    @SuppressLint("CheckResult")
    fun refreshUserAttr() {
        val adminUser: AdminUserInfo? = this.adminUserOperating.value
        val liveRoomViewModel: LiveRoomViewModel? = LiveRoomViewModel.getOrCreate()
        val roomId: Long? = liveRoomViewModel?.currentRoom?.value?.roomId
        if (adminUser != null && roomId != null) {
            val map = HashMap<String, String>()
            val liveRoomViewModel2: LiveRoomViewModel? = LiveRoomViewModel.getOrCreate()
            val anchorId: Long? = liveRoomViewModel2?.currentRoom?.value?.ownerUserId
            map["anchor_id"] = anchorId.toString()
            val userInfo: User = adminUser.userInfo
            val idStr: String = userInfo.idStr
            map["target_uid"] = idStr
            val secUid: String = adminUser.userInfo.secUid
            map["sec_target_uid"] = secUid
            map["packed_level"] = "2"
            map["current_room_id"] = roomId.toString()
            val call = LiveUtils.createApi(UserApi::class.java).queryUser(map)
            // The request runs on the IO scheduler and the response is handled on the Android main
            // thread, where the observable states are written; errors go to ErrorLogConsumer.
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response: ExtraResponse<User, User.Extra>? ->
                    if (response != null && response.data != null) {
                        // Compares against the admin captured before the request, so a response
                        // arriving after the operated user changed is not applied.
                        val sameTarget = adminUserOperating.value == adminUser
                        val complete = response.data!!.userAttr != null
                        LogUtils.debug("LiveRoomPermission", "attr resp, $sameTarget, cleared: ${isComplete()}, att: $complete")
                        // Applies only when userAttr is present, the view model is not complete
                        // and the target is unchanged; observers get the filtered list, while the
                        // admin object keeps the unfiltered privileges.
                        if (complete && !isComplete() && sameTarget) {
                            adminUserOperatingPermissions.value = AdminPermission.filterPermissions(response.data!!.userAttr.adminPrivileges)
                            adminUser.privileges = response.data!!.userAttr.adminPrivileges
                        }
                    }
                }, ErrorLogConsumer())
            return
        }
        LogUtils.warn("LiveRoomPermission", "querying null, $roomId")
    }
}
