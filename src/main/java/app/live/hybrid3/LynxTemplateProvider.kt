/*
 * Serves Lynx view listeners and per-view modules, both looked up from a LynxService.
 */
package app.live.hybrid3

import android.view.View
import app.hybrid.callback.HybridViewListener
import app.lynx.bridge.lynxview.LynxProviders
import com.lynx.tasm.LynxView
import jsbridge.permission.LynxModule2

class LynxTemplateProvider(private val service: LynxService): LynxProviders {

    override fun getTrackers(): MutableList<HybridViewListener> = service.viewListeners

    override fun getModulesForView(lynxView: View): List<LynxModule2> {
        // Only a LynxView is looked up. Any other view, or a LynxView with no entry, gets an empty
        // list.
        if (lynxView is LynxView) {
            service.getViewTrackers(lynxView)?.let {
                return it
            }
        }

        return emptyList()
    }
}
