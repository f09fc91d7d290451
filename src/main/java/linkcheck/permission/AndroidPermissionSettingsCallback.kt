/*
 * When the permission flow calls onRetry, logs the event and sends the owning checker's consumer
 * an AndroidPermission-type PermissionException, so the request ends as failed after the user is
 * sent toward settings.
 */
package linkcheck.permission

import android.app.Activity
import android.util.Log
import app.permission.callback.PermissionCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException

class AndroidPermissionSettingsCallback(
    private val parent: AndroidPermissionChecker,
    private val activity: Activity,
    private val params: SytaToRequest
) : PermissionCallback {
    override fun onRetry() {
        Log.i("linkCheck", "checkAndroidSystemPermission goToSettings")
        AndroidPermissionChecker.consumerOf(parent)
            .onError(
                PermissionException(
                    params.mode, params.operateType,
                    PermissionException.ExceptionType.AndroidPermission,
                    "android permission denied and go to settings."
                )
            )
    }
}
