/*
 * Defines a service exposing hybrid view listeners and the LynxModule2 modules chosen for a
 * specific view.
 */
package app.lynx.bridge.lynxview

import android.view.View
import app.hybrid.callback.HybridViewListener
import app.service2.Service2
import jsbridge.permission.LynxModule2

interface LynxProviders : Service2 {
    fun getTrackers(): List<HybridViewListener>
    fun getModulesForView(lynxView: View): List<LynxModule2>
}
