/*
 * Forwards tracker and per-view module requests to the ViewProviders found through ServiceLocator
 * during construction. The view argument is passed through unchanged, and results are returned
 * without caching.
 */
package app.lynx.bridge.view

import android.view.View
import app.hybrid.callback.HybridViewListener
import app.service2.ServiceLocator
import jsbridge.permission.LynxModule2

class DelegatingViewProviders : ViewProviders {
    private val delegate: ViewProviders = ServiceLocator.getService(ViewProviders::class.java)

    override fun getTrackers(): List<HybridViewListener> = delegate.getTrackers()

    override fun getModulesForView(view: View): List<LynxModule2> = delegate.getModulesForView(view)
}
