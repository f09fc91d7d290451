/*
 * Base for monitor events, which are JSON objects filled by subclasses. send posts an event to the
 * host AppLog only when the bundle settings enable the monitor, logs it first when the host is
 * debuggable, and logs any thrown error instead of rethrowing it.
 */
package rifle.monitor

import org.json.JSONObject
import rifle.settings.RifleSettingManager
import app.rifle.util.RifleLogger
import rifle.base.runtime.HostContextHolder

abstract class MonitorEvent : JSONObject() {

    open fun send() {
        val settings = RifleSettingManager.instance.getBundleSettings()
        if (settings?.enableRifleMonitor == true) {
            try {
                val eventName = getEventName()
                put("params_for_special", "rifle_hybrid")
                HostContextHolder.hostContextDepend?.let {
                    if (it.isDebuggable()) {
                        RifleLogger.logDebug("RifleMonitor", toString())
                    }
                }

                // The event name gets a rifle_hybrid_ prefix, for example
                // rifle_hybrid_rifle_exception.
                HostContextHolder.appLogDepend?.onEventV3Json("rifle_hybrid_$eventName", this)
            } catch (e: Throwable) {
                RifleLogger.logDebug("RifleMonitor", "onEvent error: ${e.message}")
            }
        }
    }

    abstract fun getEventName() : String
}
