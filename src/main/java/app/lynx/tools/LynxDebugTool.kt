package app.lynx.tools

import android.app.Activity

/** Debug-build tools for Lynx pages. */
object LynxDebugTool {
    /**
     * The fallback url a debug build opens when a Lynx page falls back. No debug channel is
     * configured anywhere, so the url stays as given.
     */
    @JvmStatic
    fun replaceFallbackChannel(activity: Activity?, url: String): String = url
}
