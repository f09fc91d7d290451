/*
 * Sends a grant or revoke of one permission for the admin currently open in AdminListViewModel.
 * The request runs on the io scheduler and its result is observed on the main thread. On success,
 * the change is mirrored into that admin's privilege list and republished as the filtered
 * permissions the switch guards read. On failure, the error is shown and the admin's attributes
 * are refreshed so the view can resync.
 */
package app.live.admin.privilege

import app.network.api.NetworkManager
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.event3.findViewModel
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.admin.AdminListViewModel
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.admin.api.AdminApi2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

fun modifyAdminPrivilege(permission: AdminPermission, checked: Boolean): Disposable {
    val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
    // A missing room still sends the request, with roomId 0; a missing admin sends an empty
    // secUid.
    val roomId = room?.id ?: 0L
    val vm = findViewModel(AdminListViewModel::class) as? AdminListViewModel
    val targetSecUid = vm?.adminUserOperating?.value?.userInfo?.secUid ?: ""
    return NetworkManager.getInstance().getService(AdminApi2::class.java).modifyAdminPrivilege(
        roomId,
        targetSecUid,
        permission.code,
        if (checked) 1 else 2
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if (vm != null) {
                val status = vm.adminUserOperating.value

                if (status != null) {
                    if (!checked) {
                        status.privileges.remove(permission.code)
                    } else if (checked && !status.privileges.contains(permission.code)) {
                        LiveSettingKeys2.ANCHOR_GIVE_DANMAKU_TO_ADMIN.setValue(
                            1
                        )
                        LiveSettingKeys2.ANCHOR_GIVE_DANMAKU_TO_ADMIN_COUNT.get()
                            .add(targetSecUid)
                        status.privileges.add(permission.code)
                    }

                    vm.adminUserOperatingPermissions.value =
                        AdminPermission.filterPermissions(status.privileges)
                }
            }
        }, {
            ErrorToaster.showError(ScreenUtils2.getContext(), it)
            // Refreshing after an error lets the view model resync from the server instead of
            // keeping the local change.
            vm?.refreshUserAttr()
        })
}
