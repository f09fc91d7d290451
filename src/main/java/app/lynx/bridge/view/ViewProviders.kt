/*
 * Defines a service listing hybrid view listeners and choosing LynxModule2 modules for a given
 * view.
 */
package app.lynx.bridge.view

import android.view.View
import app.hybrid.callback.HybridViewListener
import app.service2.Service2
import jsbridge.permission.LynxModule2

interface ViewProviders : Service2 {
    fun getTrackers(): List<HybridViewListener>
    fun getModulesForView(lynxView: View): List<LynxModule2>
}
