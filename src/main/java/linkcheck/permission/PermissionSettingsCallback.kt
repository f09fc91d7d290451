/*
 * Handles the retry path of the permission request, which the log marks as going to settings.
 */
package linkcheck.permission

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import app.logging.LogUtils
import app.permission.callback.PermissionCallback

class PermissionSettingsCallback(
        owner: SimpleLinkRequester,
        activity: Activity,
        requester: LinkCallback<Any>,
        params: SytaToRequest) : PermissionCallback {

    @JvmField
    val activity: Activity

    @JvmField
    val requester: LinkCallback<Any>

    @JvmField
    val params: SytaToRequest

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.activity = activity
        this.requester = requester
        this.params = params
    }

    override fun onRetry() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20076).isSupported) {
            return
        }
        LogUtils.info("garvinia_link", "checkAndroidSystemPermission goToSettings")
        // Retrying counts as a failure here: the requester gets a PermissionException of type
        // AndroidPermission built from the request's mode and operate type, and no new permission
        // request is made.
        this.requester.onError(
                PermissionException(
                        params.mode,
                        params.operateType,
                        PermissionException.ExceptionType.AndroidPermission,
                        "android permission denied and go to settings."))
    }
}
