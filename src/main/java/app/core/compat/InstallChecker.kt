package app.core.compat

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the system toast can be used: the system drops an app's toasts while its
 * notifications are turned off.
 */
class InstallChecker(private val context: Context) {

    fun isAllowed(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
