/*
 * Callbacks that a floating live view reports to its owner about gestures, visibility and layout;
 * only onSizeChanged has a default empty body.
 */
package live.floatwindow

import android.content.res.Configuration

interface FloatViewListener {
    fun onClose()
    fun onFloatMoved(x: Int, y: Int)
    fun onFloatClicked()
    fun onFloatRemoved()
    fun onFloatExpanded()
    fun onFloatVisibility(visible: Boolean)
    fun onShow()
    fun onConfigurationChanged(newConfig: Configuration)
    fun onSizeChanged(width: Int, height: Int) {}
}
