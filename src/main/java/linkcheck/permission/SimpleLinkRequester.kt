/*
 * Asks the user for the Android camera permission as the one step of a link request. It resolves
 * an activity from the request's context and hands a permission builder three helpers: a post
 * action that may recreate the activity, a result callback, and a settings retry callback. The
 * consumer is notified only through those callbacks. The enabled flag only chooses the denial
 * toast text.
 */
package linkcheck.permission

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import live.sytato.request.SytaToRequest
import app.permission.util.PermissionRequester
import app.common.util.ActivityUtils

class SimpleLinkRequester(@JvmField val enabled: Boolean = false) : LinkRequester<Any> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun request(params: SytaToRequest, consumer: LinkCallback<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, consumer), this, changeQuickRedirect, false, 20077).isSupported) {
            return
        }
        checkAndroidSystemPermission(params, consumer)
    }

    /**
     * Requests the camera permission from the activity of the request's context.
     */
    private fun checkAndroidSystemPermission(params: SytaToRequest, consumer: LinkCallback<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, consumer), this, changeQuickRedirect, false, 20078).isSupported) {
            return
        }
        // When the context yields no activity nothing is requested, and the consumer is never
        // called back.
        val activity = ActivityUtils.getActivity(params.context)
        if (activity != null) {
            val builder = PermissionRequester.with(activity)
            // The post action is attached before request is called, so the builder has it when the
            // request starts.
            builder.postAction = ActivityRecreator(this, activity, consumer, params)
            val owner = CameraPermissionCallback(this, activity, consumer, params)
            val settingsCallback = PermissionSettingsCallback(this, activity, consumer, params)
            val permissions = arrayOf("android.permission.CAMERA")
            builder.request(owner, settingsCallback, *permissions)
        }
    }
}
