/*
 * Shows, hides and passes layout and configuration changes to a float window's content view. The
 * view may be null, which makes each view call a no-op.
 */
package app.live.dialog

import android.content.res.Configuration
import android.view.View

class FloatWindowController(val tag: String, val view: FloatWindow, val isFixedSize: Boolean) {

    /**
     * Tracks only the calls to show and hide, not the view's actual visibility.
     */
    var isShowing: Boolean = false
        private set

    fun show() {
        view.contentView?.visibility = View.VISIBLE
        isShowing = true
    }

    fun hide() {
        view.contentView?.visibility = View.GONE
        isShowing = false
    }

    fun updateLayout() {
        view.contentView?.requestLayout()
    }

    fun applyConfiguration(newConfig: Configuration) {
        view.contentView?.dispatchConfigurationChanged(newConfig)
        updateLayout()
    }

    /**
     * Also removes this tag from FloatDialogManager, even if another controller is now registered
     * under it.
     */
    fun remove() {
        hide()
        FloatDialogManager.remove(tag)
    }

    class FloatWindow(val contentView: View?) {
        var posX: Int = 0
            private set
        var posY: Int = 0
            private set

        /**
         * Does nothing when the view has no layout params yet.
         */
        fun resize(width: Int, height: Int) {
            val params = contentView?.layoutParams ?: return
            params.width = width
            params.height = height
            contentView.layoutParams = params
        }

        fun moveTo(x: Int, y: Int) {
            posX = x
            posY = y
            contentView?.x = x.toFloat()
            contentView?.y = y.toFloat()
        }
    }
}
