package app.player.flow

import com.ss.android.common.applog.GlobalContext

/**
 * The installed app's version, which keys the video cache directory so a new version does not
 * read an older version's records.
 */
object AppInfo {

    /** The version code, or 0 before the application context is set. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersion(): Int {
        val context = GlobalContext.getContext() ?: return 0
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }
}
