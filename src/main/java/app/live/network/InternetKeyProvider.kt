package app.live.network

import android.Manifest
import android.content.pm.PackageManager
import app.core.AppHolder

/**
 * The location ("gps") access state that the hybrid containers get as webcast_gps_access:
 * 1 when the app holds a location permission, else 0 (also before the application is set).
 */
object InternetKeyProvider {
    @JvmStatic
    fun getInternetKey(): Int {
        val context = AppHolder.context ?: return 0
        val granted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        return if (granted) 1 else 0
    }
}
