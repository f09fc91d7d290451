/*
 * Handles the outcome of the permission request made by LocationHelper.ensureLocationPermission. A
 * denial shows a toast with the refusal text, and a grant starts a single location request. The
 * activity is kept only as the context for that toast.
 */
package app.location

import android.app.Activity
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import app.ui.toast.ToastHelper
import appnav.permission.PermissionRequester

class PermissionCallback(private val activity: Activity) :
    PermissionRequester.PermissionResultCallback {
    override fun onPermissionDenied() {
        Logger.i(LocationHelper.TAG, "location permission is denied")
        val v = ToastHelper.makeText(activity, activity.getString(R.string.locate_request_refuse))
        v.show()
    }

    override fun onPermissionGranted() {
        Logger.i(LocationHelper.TAG, "location permission is granted")
        // now we have permission, request location
        LocationHelper.requestSingleLocation()
    }

}
