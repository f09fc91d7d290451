/*
 * Shows or hides a weakly held view and sets its height. Each setter stores its value and then
 * calls refresh, which records whether the view ended up visible in the DataCenter.
 */
package app.audio.focus

import android.view.View
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.feature.LiveFeatureFlags
import java.lang.ref.WeakReference

internal class ViewVisibilityController {
    private var enabled = false
    private var height = 0
    var targetView = WeakReference<View>(null)
    var dataCenter : DataCenter? = null
    private var visibilityMode = 1 // mode 1 shows the view whenever it is enabled

    fun setTargetView(targetView: View?) {
        this.targetView.clear()
        this.targetView = WeakReference(targetView)
        refresh()
    }

    fun setVisibilityMode(visibilityMode: Int) {
        this.visibilityMode = visibilityMode
        refresh()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        refresh()
    }

    fun setHeight(height: Int) {
        this.height = height
        refresh()
    }

    fun refresh() {
        // If no view is held or it has been collected, nothing changes and the DataCenter is not
        // updated.
        val target = targetView.get() ?: return
        // Visible only when enabled and either mode is 1 or a layout flag is on. For example,
        // enabled with mode 0 and both flags off gives GONE.
        target.visibility =
            if (enabled && (visibilityMode == 1 || LiveFeatureFlags.isPhoneLayoutEnabled() || LiveFeatureFlags.isPadLayoutEnabled())) View.VISIBLE else View.GONE
        // The height is skipped when the view has no layout params yet.
        target.layoutParams?.height = height
        target.requestLayout()
        dataCenter?.put("status_bar_is_visible", target.visibility == View.VISIBLE)
    }

}
