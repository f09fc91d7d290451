/*
 * Listens to a floating view on behalf of a FloatViewManager. On close it has the manager reset
 * its float view, and it ignores every other notification.
 */
package live.sdk.core.feature.floatwindow

import android.content.res.Configuration
import live.floatwindow.FloatViewListener
import live.floatwindow.FloatViewManager

class FloatViewCallback(val manager: FloatViewManager) : FloatViewListener {
    override fun onClose() {
        manager.resetFloatView()
    }

    override fun onFloatMoved(x: Int, y: Int) = Unit

    override fun onFloatClicked() = Unit

    override fun onFloatRemoved() = Unit

    override fun onFloatExpanded() = Unit

    override fun onFloatVisibility(visible: Boolean) = Unit

    override fun onShow() = Unit

    override fun onConfigurationChanged(newConfig: Configuration) = Unit
}
