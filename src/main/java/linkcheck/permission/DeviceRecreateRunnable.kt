/*
 * Runs as the postAction of the permission request. It recreates the activity only when
 * Build.MODEL equals "SO-04J" and does nothing otherwise.
 */
package linkcheck.permission

import android.app.Activity
import android.os.Build
import live.sytato.request.SytaToRequest

class DeviceRecreateRunnable(
    parent: AndroidPermissionChecker,
    private val activity: Activity,
    params: SytaToRequest
) : Runnable {
    override fun run() {
        if ("SO-04J" == Build.MODEL) {
            activity.recreate()
        }
    }
}
