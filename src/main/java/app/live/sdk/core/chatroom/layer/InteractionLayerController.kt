package app.live.sdk.core.chatroom.layer

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup

/**
 * Keeps the background under the interaction layer's top margin: it is as tall as the margin and
 * shown only while the controller is enabled and the screen is not turned to landscape.
 */
class InteractionLayerController {
    private var view: View? = null
    private var enabled = false
    private var landscape = false

    fun bindView(view: View?) {
        this.view = view
        update()
    }

    fun setTopMargin(margin: Int) {
        val v = view ?: return
        val params = v.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin)
        params.height = margin
        v.layoutParams = params
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        update()
    }

    /** Takes an activity orientation (ActivityInfo.SCREEN_ORIENTATION_*). */
    fun onOrientationChanged(orientation: Int) {
        landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        update()
    }

    private fun update() {
        view?.visibility = if (enabled && !landscape) View.VISIBLE else View.GONE
    }
}
