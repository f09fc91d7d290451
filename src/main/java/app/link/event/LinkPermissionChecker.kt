/*
 * Asks the host app to show its bind-phone dialog and hands it the callback, passing source as
 * both string arguments.
 */
package app.link.event

import android.app.Activity
import app.core.ServiceLocator
import app.webview.BindPhoneCallback
import com.bytedance.android.livehostapi.foundation.IHostApp

object LinkPermissionChecker {

    @JvmStatic
    fun checkPermission(activity: Activity?, source: String, callback: BindPhoneCallback) {
        ServiceLocator.getService(IHostApp::class.java).startBindPhoneDialogFragment(activity, source, source, callback)
    }
}
