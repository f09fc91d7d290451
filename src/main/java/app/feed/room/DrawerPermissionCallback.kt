/*
 * On a successful permission result, asks the SDK's current-user service to request live
 * permission, passing a listener with no overrides; errors are ignored.
 */
package app.feed.room

import app.live.sdk.AppContextHolder
import app.livehost.user.LivePermissionListener
import app.livehost.user.PermissionResultCallback
import app.user.model2.UserInfo

class DrawerPermissionCallback(owner: DrawerFragment) :
    PermissionResultCallback {
    override fun onSuccess(user: UserInfo) {
        AppContextHolder.sdkContext.user()
            .requestLivePermission(
                object : LivePermissionListener {}
            )
    }

    override fun onError(throwable: Throwable) {}
}
