package app.component

import app.jsbridge.monitor.BridgeLogger
import app.jsbridge.monitor.EventLogger
import app.lynx.bridge.event.DelegatingServiceList
import app.lynx.bridge.lynxview.DelegatingLynxProviders
import android.view.View
import app.hybrid.callback.HybridViewListener
import app.service2.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import jsbridge.permission.LynxModule2

/**
 * BridgeLogger always comes first in modules, ahead of the registered ones.
 */
object ProviderHub {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The hub itself, under the name the Java callers read. */
    @JvmField
    val shared: ProviderHub = this

    /**
     * Looks up the monitor service on each event rather than holding it, so it always reports to
     * the currently registered one.
     */
    private class EventReporter : EventLogger {
        override fun logEvent(eventName: String, params: Map<String, String>) {
            val provider = ServiceLocator.getService(app.event2.EventReporter::class.java)
            provider.reportEvent(eventName, params)
        }
    }

    // Built anew on every access: the logger module followed by the registered modules.
    val modules: List<LynxModule2>
        get() = mutableListOf<LynxModule2>(BridgeLogger(EventReporter()))
            .apply { addAll(DelegatingServiceList().getModules()) }

    /** The page trackers a Lynx card attaches (LynxCardProvider): those of the registered LynxProviders. */
    fun getTrackers(): List<HybridViewListener> = DelegatingLynxProviders().getTrackers()

    /** The modules for the given Lynx view, after the shared [modules]: those of the registered LynxProviders. */
    fun getModulesForView(view: View): List<LynxModule2> = DelegatingLynxProviders().getModulesForView(view)
}
