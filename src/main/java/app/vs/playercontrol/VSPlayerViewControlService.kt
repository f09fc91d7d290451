/*
 * Connects callers to at most one PlayerVisibilityControllerWidget, keeping shared flags in a
 * PlayerViewModel. Calls that lock, show, hide or reset write LiveData fields of visibilityStore.
 * Item, removal and priority calls go to activeWidget. Before addWidget registers a widget,
 * setListener queues items in visibilityStore.widgetItems, and the other forwarding calls do
 * nothing. Lifecycle order: setWidgetManager clears any old widget and stores the manager,
 * addWidget registers the widget, pauseWidgets drops the widget, and resetWidgets drops both.
 */
package app.vs.playercontrol

import android.view.View
import app.logging.LogUtils
import app.widget.host.WidgetLayerController
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.VSPlayerViewControlItem
import app.toolbar.registry.PlayerViewModel
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager

class VSPlayerViewControlService : WidgetLayerController {
    /**
     * Stays null until addWidget, and becomes null again after pauseWidgets, resetWidgets or
     * setWidgetManager, so every use checks for null.
     */
    private var activeWidget: PlayerVisibilityControllerWidget? = null

    private var widgetManager: WidgetManager? = null

    /**
     * Public and also returned by getWidgetParams, so callers share and observe the same LiveData
     * fields.
     */
    val visibilityStore = PlayerViewModel()

    /**
     * The hashCode suffix tells apart log lines from different service instances.
     */
    private val logTag: String get() = "VSPlayerViewControlService#${this.hashCode()}"


    override fun setInteractive(locked: Boolean) {
        visibilityStore.isLocked.value = locked
    }

    /**
     * With a widget registered, the item goes to it straight away. Otherwise it is appended to
     * widgetItems, and this class never drains that list.
     */
    override fun setListener(item: VSPlayerViewControlItem) {
        activeWidget.let {
            if (it != null) {
                it.setListener(item)
                LogUtils.debug(
                    logTag, "activeWidget[${activeWidget?.hashCode() ?: 0}] not null,do direct add, key:${item.key.describe}"
                )
            } else {
                /**
                 * activeWidget可能为NULL;
                 */
                visibilityStore.widgetItems.add(item)
                LogUtils.warn(logTag, "activeWidget null,add to tmp list,key:${item.key.describe}")
            }
        }
    }

    override fun getWidgetParams(): PlayerViewModel {
        return visibilityStore
    }

    /**
     * Unlike setListener, a call made while no widget is registered is dropped, not queued.
     */
    override fun setWidgetState(key: WidgetKey, showing: Boolean) {
        activeWidget?.setWidgetState(key, showing)
    }

    override fun setWidgetsVisible(show: Boolean) {
        visibilityStore.playerViewVisible.value = show
    }

    override fun resumeWidgets() {
        visibilityStore.playerViewVisibleTriggeredByUser.value = true
    }

    /**
     * Flips the current value, so playerViewVisible must already hold a value, or `!!` throws.
     */
    override fun hideWidgets() {
        visibilityStore.playerViewVisible.value =
            visibilityStore.playerViewVisible.value!!.not()
    }

    override fun pauseWidgets() {
        activeWidget = null
        LogUtils.warn(
            logTag, "clear activeWidget!"
        )
    }

    // ===== lifecycle begin

    override fun resetWidgets() {
        activeWidget = null
        widgetManager = null
        LogUtils.warn(logTag, "release service")
    }

    /**
     * Clears any widget registered earlier, so addWidget must run again before calls are
     * forwarded.
     */
    override fun setWidgetManager(widgetManager: WidgetManager) {
        activeWidget = null
        this.widgetManager = widgetManager
    }

    override fun clearWidgets() {
        // Only posts Unit, and whatever happens next depends on observers of resetHideTaskEvent.
        visibilityStore.resetHideTaskEvent.post(Unit)
    }

    override fun addWidget(widget: Widget) {
        // Throws ClassCastException for any widget that is not a PlayerVisibilityControllerWidget.
        activeWidget = (widget as PlayerVisibilityControllerWidget)
        LogUtils.warn(logTag, "register activeWidget![${activeWidget?.hashCode() ?: 0}]")
    }

    // ===== lifecycle end

    override fun removeWidget(key: WidgetKey) {
        activeWidget.let {
            if (it != null) {
                it.removeWidget(key)
                LogUtils.debug(
                    logTag,
                    "activeWidget[${activeWidget?.hashCode() ?: 0}] not null,do remove, key:${key.describe}"
                )
            }
        }
    }

    /**
     * Reports the isLocked flag set by setInteractive, and throws if it was never set.
     */
    override fun isWidgetShowing(): Boolean {
        return visibilityStore.isLocked.value!!
    }

    /**
     * Reads playerViewVisible, which must hold a value before this call.
     */
    override fun isReady(): Boolean {
        return visibilityStore.playerViewVisible.value!!
    }

    /**
     * Returns null while no widget is registered.
     */
    override fun getPriorityLiveData(key: WidgetKey): NextLiveData<Int>? {
        return activeWidget?.getPriorityLiveData(key)
    }

    override fun showWidget(
        key: WidgetKey,
        type: AttachPosition,
        style: DisplayStyle,
        view: View,
        attachMarginDp: Float,
        controllByUser: Boolean,
        needDynamicControl: Boolean,
        container: KeyPredicate?
    ) {
        // The container is kept only when it is also a Widget, and any other KeyPredicate becomes
        // null.
        val item = if(container is Widget){
            VSPlayerViewControlItem(key, container as Widget?, view, type, style, attachMarginDp, controllByUser, needDynamicControl)
        }else {
            VSPlayerViewControlItem(key, null, view, type, style, attachMarginDp, controllByUser, needDynamicControl)
        }
        // Goes through setListener, so a new item is delivered or queued just like a direct call.
        setListener(item)
    }

    override fun getWidgetManager(): WidgetManager? {
        return widgetManager
    }
}
