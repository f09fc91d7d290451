/*
 * Forwards tracker and per-view module requests to the LynxProviders found through ServiceLocator
 * when constructed. The view argument is passed through unchanged, and the results are neither
 * cached nor filtered.
 */
package app.lynx.bridge.lynxview

import android.view.View
import app.hybrid.callback.HybridViewListener
import app.service2.ServiceLocator
import jsbridge.permission.LynxModule2

class DelegatingLynxProviders : LynxProviders {
    private val delegate: LynxProviders = ServiceLocator.getService(LynxProviders::class.java)

    override fun getTrackers(): List<HybridViewListener> = delegate.getTrackers()

    override fun getModulesForView(lynxView: View): List<LynxModule2> = delegate.getModulesForView(lynxView)
}
