/*
 * Turns the result of a system permission request into a result for the consumer held by the
 * owning AndroidPermissionChecker. onGrantedPermissions sends that consumer a PermissionException
 * of type AndroidPermission. In mode 1 it then shows a toast naming the audio and camera
 * permissions found in the passed list. onDeniedPermissions sends success with no RequestParams.
 * Both methods reach the consumer through AndroidPermissionChecker.consumerOf, so the checker's
 * request must have run before either callback fires.
 */
package linkcheck.permission

import android.Manifest
import android.app.Activity
import android.util.Log
import com.bytedance.android.live.renberex.R
import app.permission.callback.PermissionResultListener
import app.common.util.ToastUtils
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException

class AndroidPermissionCallback(
    private val parent: AndroidPermissionChecker,
    private val activity: Activity,
    private val params: SytaToRequest
) : PermissionResultListener {
    // Receives the permissions that were denied.
    override fun onGrantedPermissions(vararg permissions: String) {
        Log.i("linkCheck", "checkAndroidSystemPermission failure")
        // The error goes to the consumer before any toast, so the chain learns of the failure even
        // when no toast is shown.
        AndroidPermissionChecker.consumerOf(parent)
            .onError(
                PermissionException(
                    params.mode, params.operateType,
                    PermissionException.ExceptionType.AndroidPermission,
                    "android permission denied."
                )
            )
        val isAudioDenied = permissions.contains(Manifest.permission.RECORD_AUDIO)
        val isCameraDenied = permissions.contains(Manifest.permission.CAMERA)
        // Only mode 1 shows a toast. A list with both RECORD_AUDIO and CAMERA shows the combined
        // message, CAMERA alone shows the camera message, and a list with neither shows nothing.
        if (params.mode == 1) {
            if (isAudioDenied && isCameraDenied) {
                ToastUtils.showResToast(R.string.garvinia_interact_audio_camera_permission)
            } else if (isCameraDenied) {
                ToastUtils.showResToast(R.string.garvinia_interact_camera_permission)
            } else if (isAudioDenied) {
                ToastUtils.showResToast(R.string.garvinia_interact_audio_permission)
            }
        }
    }

    // Called when all requested permissions were granted.
    override fun onDeniedPermissions(vararg permissions: String) {
        Log.i("linkCheck", "checkAndroidSystemPermission success")
        // The SytaToRequest goes on unchanged, with null in place of RequestParams.
        AndroidPermissionChecker.consumerOf(parent)
            .onSuccess(params, null)
    }
}
