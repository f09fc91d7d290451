package app.live.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The overlay (floating window) permission: whether the app may draw over other apps, and the
 * system settings page where the user grants it.
 */
object FloatPermissionUtil {

    @JvmStatic
    fun hasPermission(context: Context?): Boolean {
        return context != null && Settings.canDrawOverlays(context)
    }

    /** Opens the system page for granting this app the overlay permission. */
    @JvmStatic
    fun openPermissionSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Asks for the permission when it is not granted yet. */
    @JvmStatic
    fun requestOverlayPermission(context: Context?) {
        if (context != null && !hasPermission(context)) {
            openPermissionSettings(context)
        }
    }
}
