/*
 * Wraps one control widget together with its config values and tracks its container's on-screen
 * bounds. The bounds are measured once at construction and again on each refreshViewPosition call.
 */
package app.toolbar.registry

import android.view.View
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.bytedance.ies.sdk.widgets.Widget
import app.logging.LogUtils

class VSPlayerViewControlItem(
    val key: WidgetConfig.WidgetKey,
    val widget: Widget?,
    val container: View,
    val type: WidgetConfig.AttachPosition,
    val style: WidgetConfig.DisplayStyle,
    val attachMarginDp: Float,
    val ignoreLock: Boolean,
    val needDynamicControl: Boolean
) {

    /**
     * Starts at 0 so the measurement in init runs. While it holds 1, refreshes are skipped and the
     * old bounds are kept.
     */
    var visibility = NextLiveData<Int>().apply { value = 0 }

    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    init {
        refreshViewPosition()
    }

    fun refreshViewPosition() {

        try {
            if (visibility.value == 1) return

            val location = IntArray(2)
            // Before layout, width and height are 0, so right equals left and bottom equals top.
            container.getLocationOnScreen(location)

            this.left = location[0]
            this.top = location[1]
            this.right = this.left + container.width
            this.bottom = this.top + container.height
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(
                "VSPlayerViewControlItem",
                "refreshViewPosition:error for${key.name}",
                e
            )
        }
    }

}
