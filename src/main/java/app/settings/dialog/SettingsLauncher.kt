/*
 * Opens settings screens for this app and asks the user to enable notifications. openSettings
 * first tries the app's details page, and only if that has no handler or fails, the application
 * settings list. Each attempt checks canHandleIntent before startActivity and swallows exceptions,
 * so a device lacking both screens simply shows nothing. The companion's dialog puts
 * OpenSettingsClickListener on its positive button, which calls back into openSettings.
 */
package app.settings.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.app.Activity
import android.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.bytedance.android.livesdk.R

class SettingsLauncher private constructor() {
    /**
     * Returns true only when at least one activity resolves for the intent with
     * MATCH_DEFAULT_ONLY. A null context yields false, while a null intent with a non-null context
     * throws NullPointerException.
     */
    fun canHandleIntent(intent: Intent?, context: Context?): Boolean {

        var resolveInfoList: MutableList<ResolveInfo>?
        if (context == null) {
            resolveInfoList = null
        } else {
            resolveInfoList = context.packageManager.queryIntentActivities(intent!!,
                PackageManager.MATCH_DEFAULT_ONLY)
        }
        val size = if (resolveInfoList != null) resolveInfoList.size else 0
        return size > 0
    }

    // Opens this app's details page, falling back to the application settings list.
    fun openSettings(context: Context?) {
        if (context == null) return
        if (!openAppSettings(context)) {
            openApplicationSettings(context)
        }
    }

    private fun openAppSettings(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val packageUri = Uri.parse("package:" + context.packageName)
            val detailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
            // NEW_TASK lets the start succeed from a non-Activity context, such as the application
            // context.
            detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (canHandleIntent(detailsIntent, context)) {
                context.startActivity(detailsIntent)
                true
            } else {
                false
            }
        } catch (_: Exception) {
            false
        }
    }

    private fun openApplicationSettings(context: Context?) {
        if (context == null) return
        try {
            val appInfoIntent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            appInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If nothing handles this intent the method quietly ends, and openSettings reports
            // nothing to its caller.
            if (canHandleIntent(appInfoIntent, context)) {
                context.startActivity(appInfoIntent)
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * One shared instance; the class has no fields, so every caller can use the same object.
         */
        @Suppress("KotlinStaticOnCompanionObject")
        val instance = SettingsLauncher()

        /** Whether the system lets this app post notifications. */
        @JvmStatic
        fun isNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Asks the user to turn notifications on: the positive button opens this app's settings
         * page, the negative one only closes the dialog.
         */
        @JvmStatic
        fun showPushSettingsDialog(activity: Activity) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.garvinia_push_settings_dialog_title)
                .setMessage(R.string.garvinia_push_settings_dialog_message)
                .setPositiveButton(R.string.garvinia_setting, OpenSettingsClickListener(activity))
                .setNegativeButton(R.string.garvinia_cancel, DismissClickListener.instance)
                .show()
        }
    }
}
