/*
 * Declares a controller contract that holds a WidgetManager and adds, shows, removes, hides,
 * pauses and resumes widgets keyed by WidgetConfig.WidgetKey. It also exposes a priority and a
 * state for each key, and global visibility and interactivity.
 */
package app.widget.host

import android.view.View
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.PlayerViewModel
import app.toolbar.registry.WidgetConfig
import app.toolbar.registry.VSPlayerViewControlItem
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import live.sdk.common.room.chat.session.player.PlayerViewState

interface WidgetLayerController {

    /**
     * Nullable, so callers must handle the case where no manager is available.
     */
    fun getWidgetManager(): WidgetManager?

    fun setWidgetManager(widgetManager: WidgetManager)

    fun addWidget(widget: Widget)

    /**
     * directly show widget
     */
    fun showWidget(
        key: WidgetConfig.WidgetKey,
        position: WidgetConfig.AttachPosition,
        style: WidgetConfig.DisplayStyle,
        view: View,
        bg: Float = 0f,
        shouldAutoDismiss: Boolean = false,
        needRecover: Boolean = false,
        predicate: KeyPredicate? = null
    )

    /**
     * Removal is by key, which matches the key given to showWidget.
     */
    fun removeWidget(key: WidgetConfig.WidgetKey)

    /**
     * Nullable per key, so callers must check the result before observing it.
     */
    fun getPriorityLiveData(key: WidgetConfig.WidgetKey): NextLiveData<Int>?

    fun setWidgetState(key: WidgetConfig.WidgetKey, state: Boolean)

    fun clearWidgets()

    fun resetWidgets()

    fun hideWidgets()

    fun isReady(): Boolean

    fun resumeWidgets()

    fun pauseWidgets()

    fun getWidgetParams(): PlayerViewModel?

    fun setWidgetsVisible(visible: Boolean)

    fun setInteractive(interactive: Boolean)

    fun isWidgetShowing(): Boolean

    /**
     * The default returns null; only implementations that override this report a player view
     * state.
     */
    fun getPlayerViewState(): PlayerViewState? = null
    fun setListener(params: VSPlayerViewControlItem)

}
