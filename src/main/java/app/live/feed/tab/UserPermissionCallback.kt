/*
 * Handles a permission result: on success it has the SDK context's user service request live
 * permission, and on error it returns after the redirect check without further work.
 */
package app.live.feed.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.user.model2.UserInfo
import app.live.sdk.AppContextHolder
import app.livehost.user.LivePermissionListener
import app.livehost.user.PermissionResultCallback

class UserPermissionCallback(tabFragment: BaseFeedTabFragment) : PermissionResultCallback {

    companion object {
        /**
         * Checked first by both callbacks; a supported redirect makes the method return before its
         * own body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess(user: UserInfo) {
        if (PatchProxy.proxy(
                arrayOf(user),
                this,
                changeQuickRedirect,
                false,
                59378
            ).isSupported
        ) {
            return
        }
        // The user argument is not passed on; the request goes through the global AppContextHolder
        // with an anonymous LivePermissionListener.
        AppContextHolder.sdkContext.user().requestLivePermission(object : LivePermissionListener {})
    }

    override fun onError(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(throwable),
                this,
                changeQuickRedirect,
                false,
                59377
            ).isSupported
        ) {
            return
        }
    }

}
