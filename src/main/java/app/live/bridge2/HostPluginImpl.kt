package app.live.bridge2

import android.content.Context
import com.bytedance.android.livehostapi.foundation.IHostPlugin

/**
 * The host's plugins for the live SDK. This app ships every plugin built in (it is "full"), so a
 * native library is always loaded from the app itself, whichever package names it.
 */
class HostPluginImpl : IHostPlugin {

    override fun isFull(): Boolean = true

    override fun loadLibrary(
        type: Int,
        context: Context?,
        packageName: String?,
        libraryName: String?,
        callback: IHostPlugin.InstallCallback?
    ): Boolean = loadLibraryV2(type, context, packageName, libraryName, callback).first

    override fun loadLibraryV2(
        type: Int,
        context: Context?,
        packageName: String?,
        libraryName: String?,
        callback: IHostPlugin.InstallCallback?
    ): Pair<Boolean, String> {
        if (libraryName.isNullOrEmpty()) {
            return Pair(false, "empty library name")
        }
        return try {
            System.loadLibrary(libraryName)
            Pair(true, "")
        } catch (e: UnsatisfiedLinkError) {
            Pair(false, e.message ?: "UnsatisfiedLinkError")
        } catch (e: SecurityException) {
            Pair(false, e.message ?: "SecurityException")
        }
    }
}
