package app.hybrid.debugconsole

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import annie.hybrid.view.AnnieFragment
import app.common.util.MainThread
import app.core.ServiceLocator
import com.bytedance.android.livesdkapi.service.ILiveVideoFloatWindowService

/**
 * A fragment that lays a full-size FrameLayout over its own view and uses it as the container for
 * the live video float window. The first console action shows the float window in that layout and
 * the second hides it. Both actions are posted to the main thread and do nothing before the layout
 * exists. The shown flag they set is what isEnabledState reports, and the toggle passes its
 * inverse to the live audio switch.
 */
open class ToolbarDelegates : AnnieFragment(), ConsoleActions, ToggleCallback {
    private var floatWindowLayout: FrameLayout? = null
    private var floatWindowShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A root view that is not a ViewGroup gets no layout, so both actions then stay no-ops.
        if (view is ViewGroup) {
            floatWindowLayout = FrameLayout(view.context).also {
                view.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    override fun performFirstAction() {
        MainThread.runOnMainThread {
            val layout = floatWindowLayout
            if (layout != null) {
                floatWindowShown = true
                ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).showFloatWindow(this, layout, null)
            }
        }
    }

    override fun performSecondAction() {
        MainThread.runOnMainThread {
            val layout = floatWindowLayout
            if (layout != null) {
                floatWindowShown = false
                ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).hideFloatWindow(this, layout)
            }
        }
    }

    override fun isEnabledState(): Boolean = floatWindowShown

    override fun onToggle(isEnabled: Boolean) {
        // The value is inverted: a toggle of true calls toggleLiveAudio(false), and false calls it
        // with true.
        ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).toggleLiveAudio(!isEnabled)
    }
}
