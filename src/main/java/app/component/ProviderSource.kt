/*
 * Declares a contract for supplying hybrid view listeners and the modules to attach to a given
 * view.
 */
package app.component

import android.view.View
import app.hybrid.callback.HybridViewListener
import jsbridge.permission.LynxModule2

interface ProviderSource {
    val trackers: List<HybridViewListener>
    fun getModulesForView(lynxView: View): List<LynxModule2>
}
