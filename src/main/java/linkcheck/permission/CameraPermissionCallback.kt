/*
 * Receives the outcome of the camera permission request started by SimpleLinkRequester. On a grant
 * it reports success to the consumer with the original request. On a denial it reports a
 * PermissionException of type AndroidPermission and then shows a toast. The text of that toast
 * depends on whether the owning requester was created enabled.
 */
package linkcheck.permission

import android.app.Activity
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import app.logging.LogUtils
import app.permission.callback.PermissionResultListener
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils

class CameraPermissionCallback(
        owner: SimpleLinkRequester,
        activity: Activity,
        consumer: LinkCallback<Any>,
        params: SytaToRequest) : PermissionResultListener {

    @JvmField
    val activity: Activity

    @JvmField
    val params: SytaToRequest

    @JvmField
    val owner: SimpleLinkRequester

    @JvmField
    val consumer: LinkCallback<Any>

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.activity = activity
        this.consumer = consumer
        this.owner = owner
        this.params = params
    }

    override fun onDeniedPermissions(vararg permissions: String) {
        // Each handler first gives an installed patch the chance to replace it, and returns at
        // once when the patch supports the call.
        if (PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 20074).isSupported) {
            return
        }

        LogUtils.info("garvinia_link", "checkAndroidSystemPermission failure")
        // The consumer learns of the failure before the toast is shown, carrying the request's
        // mode and operate type.
        this.consumer.onError(PermissionException(this.params.mode, this.params.operateType,
                PermissionException.ExceptionType.AndroidPermission, "android permission denied."))
        // An enabled requester picks the ktv camera message; otherwise the general camera message
        // is used.
        val string = if (this.owner.enabled) {
            ScreenUtils2.getString(R.string.garvinia_interact_ktv_camera_permission)
        } else {
            ScreenUtils2.getString(R.string.garvinia_interact_camera_permission)
        }
        ToastUtils.showToast(string)
    }

    override fun onGrantedPermissions(vararg permissions: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 20075).isSupported) {
            return
        }
        LogUtils.info("garvinia_link", "checkAndroidSystemPermission success")
        // No result object is produced on success, so the consumer gets null as its result.
        this.consumer.onSuccess(this.params, null)
    }
}
