/*
 * Supplies trackers and bridge modules for a view by reading the shared ProviderHub on every
 * access.
 */
package app.lynx.card

import android.view.View
import app.component.ProviderHub
import app.component.ProviderSource
import app.hybrid.callback.HybridViewListener
import jsbridge.permission.LynxModule2

class LynxCardProvider : ProviderSource {
    override val trackers: List<HybridViewListener> get() = ProviderHub.shared.getTrackers()


    override fun getModulesForView(view: View): List<LynxModule2> {
        var modules = arrayListOf<LynxModule2>()
        modules.addAll(ProviderHub.shared.modules)

        // Hub-wide modules come first, then view-specific ones; a module in both lists appears
        // twice.
        modules.addAll(ProviderHub.shared.getModulesForView(view))
        return modules
    }
}
