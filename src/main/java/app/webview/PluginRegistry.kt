package app.webview

import android.content.Context
import com.bytedance.android.livehostapi.foundation.IHostPlugin

/**
 * The host plugins that live features wait for before they start (the link-mic "interact"
 * resources among the live resources).
 */
enum class PluginRegistry(val packageName: String? = null) {
    LiveResource,

    // The base native-library plugin (the recorder's "basesoloader").
    BaseSo("basesoloader");

    /** Every plugin ships built in (see HostPluginImpl.isFull), so each one counts as installed. */
    fun isInstalled(): Boolean = true

    /**
     * Tells the callback once the named plugin of this group is installed. This app ships every
     * plugin built in (see HostPluginImpl.isFull), so it is installed already and the callback
     * hears it at once; the path stays null, as no plugin file is involved.
     */
    fun checkInstall(context: Context?, name: String, callback: IHostPlugin.InstallCallback) {
        callback.onInstalled(null)
    }
}
