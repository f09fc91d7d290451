/*
 * Implements LynxProviders with empty lists for trackers and for any view's modules, whatever view
 * is passed.
 */
package app.lynx.bridge.lynxview

import android.view.View
import app.hybrid.callback.HybridViewListener
import jsbridge.permission.LynxModule2

class EmptyLynxProviders : LynxProviders {
    override fun getTrackers(): List<HybridViewListener> = emptyList()
    override fun getModulesForView(lynxView: View): List<LynxModule2> = emptyList()
}
