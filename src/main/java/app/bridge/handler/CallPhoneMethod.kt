/*
 * Handles a bridge call that opens the phone dialer for a number sent by the page, and answers the
 * page through finishWithSuccess or finishWithFailure. handle fails early when no Activity is
 * found, no SIM is present or airplane mode is on. It then reads phone_number and needs
 * READ_PHONE_STATE before dialing. On API 23 and above the permission is requested at runtime, and
 * PhonePermissionCallback dials and answers later. Below API 23 the permission is only checked and
 * dialNumber runs at once. Each method first passes its arguments to PatchProxy.proxy and skips
 * its own body when the result reports isSupported.
 */
package app.bridge.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.common.util.ActivityUtils
import app.permission.util.PermissionRequester
import app.permissions.check.PermissionManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class CallPhoneMethod : BaseHybridHandler<Any, Any>() {
    override fun release() {}

    override fun handle(params: Any, context: BridgeContext) {
        // A params value that is not a JSONObject throws ClassCastException here, before any
        // answer is sent.
        val json = params as JSONObject
        var airplaneModeOn = false
        if (!PatchProxy.proxy(arrayOf(json, context), this, changeQuickRedirect, false, 5631).isSupported) {
            val activity = ActivityUtils.getActivity(context.context)
            if (activity == null) {
                finishWithFailure()
                return
            }
            val systemService = activity.getSystemService(Context.TELEPHONY_SERVICE)
            // No SIM card inserted
            if (systemService is TelephonyManager && 1 == (systemService as TelephonyManager).simState) {
                finishWithFailure()
                return
            }
            // The airplane-mode decision can come from the proxy result. Otherwise the setting
            // airplane_mode_on counts as on only when it equals 1, and a missing setting reads as
            // 0.
            val result = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 5630)
            if (result.isSupported) {
                airplaneModeOn = result.result as Boolean
            } else if (Settings.System.getInt(activity.contentResolver, "airplane_mode_on", 0) == 1) {
                airplaneModeOn = true
            }
            if (airplaneModeOn) {
                finishWithFailure()
                return
            }
            // getString throws JSONException when phone_number is absent, so handle then sends no
            // answer.
            val phoneNumber: String = json.getString("phone_number")
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionRequester.with(activity).request(PhonePermissionCallback(this, activity, phoneNumber), "android.permission.READ_PHONE_STATE")
            } else if (PermissionManager.getInstance().hasPermission(activity, "android.permission.READ_PHONE_STATE")) {
                if (dialNumber(activity, phoneNumber)) {
                    finishWithSuccess()
                } else {
                    finishWithFailure()
                }
            } else {
                finishWithFailure()
            }
        }
    }

    /**
     * Opens the dialer with the number filled in and does not place the call. A null context or an
     * empty number does nothing. Returns false only when starting the dialer failed.
     */
    fun dialNumber(context: Context?, phoneNumber: String?): Boolean {
        if (PatchProxy.proxy(arrayOf(context, phoneNumber), this, changeQuickRedirect, false, 5629).isSupported) {
            return true
        }
        if (context != null && !TextUtils.isEmpty(phoneNumber)) {
            try {
                // Uri.encode escapes characters such as '#' so they stay part of the number
                // instead of starting a URI fragment, so "*123#" becomes "tel:*123%23".
                val uri = Uri.parse("tel:" + Uri.encode(phoneNumber))
                val intent = Intent(Intent.ACTION_DIAL, uri)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as an application context.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Shared by every instance and read by each PatchProxy.proxy call in this class; it starts
         * as null.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
