/*
 * Implements ViewProviders by returning empty tracker and module lists, so nothing is attached to
 * any view.
 */
package app.lynx.bridge.view

import android.view.View
import app.hybrid.callback.HybridViewListener
import jsbridge.permission.LynxModule2

class EmptyViewProviders : ViewProviders {
    override fun getTrackers(): List<HybridViewListener> = emptyList()
    override fun getModulesForView(view: View): List<LynxModule2> = emptyList()
}
