package app.bridge.handler

import android.app.Activity
import app.permission.callback.PermissionResultListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Finishes callMethod once the READ_PHONE_STATE request comes back. Every branch ends the call
 * with exactly one finishWith call.
 */
class PhonePermissionCallback(val callMethod: CallPhoneMethod, val activity: Activity, val phoneNumber: String) : PermissionResultListener {
    override fun onDeniedPermissions(vararg permissions: String) {
        if (PatchProxy.proxy(arrayOf(permissions), this, changeQuickRedirect, false, 5626).isSupported) {
            return
        }
        callMethod.finishWithFailure()
    }

    override fun onGrantedPermissions(vararg permissions: String) {
        if (PatchProxy.proxy(arrayOf(permissions), this, changeQuickRedirect, false, 5627).isSupported) {
            return
        }
        // Dialing comes before the answer, so the page hears back only after the dialer intent
        // was sent, and hears of a failure when no dialer could be started.
        if (callMethod.dialNumber(activity, phoneNumber)) {
            callMethod.finishWithSuccess()
        } else {
            callMethod.finishWithFailure()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
