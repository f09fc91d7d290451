/*
 * Base presenter for the danmaku input panel widgets. `onLoad` binds the presenter to an
 * `InputWidget` and caches its container views. It also reads an optional caller context from the
 * data center and subscribes this object to whatever keys a subclass returns from
 * `getObservedKeys`. Every lateinit view, and every getter that returns one, is usable only after
 * `onLoad` has run. `getPanelOffsetY` reads the panel's on-screen position to measure how much
 * space lies below it.
 */
package app.danmaku.rights

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.common.util.ScreenUtils2
import app.common.util.parentView
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import app.live.danmaku.gift.getScreenLongSide
import app.live.danmaku.gift.isPortrait
import app.live.message.presenter.BasePresenter2
import app.vs.danmaku.panel.state.PanelStateHolder
import com.bytedance.android.live.common.keyboard.MeasureLinearLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import vs.barrage.setting.api.SettingPanelContract

abstract class DanmuInputWidgetBase : BasePresenter2<DanmuInputWidgetBase.InputWidget>(), Observer<KVData> {

    lateinit var context: Context
    var callerContext: PanelStateHolder? = null

    private lateinit var containerView: ViewGroup
    private lateinit var widget: InputWidget
    private lateinit var bottomPanelContainer: VSInputPanelLayout
    lateinit var inputPanelContainer: View
    /**
     * Converted from 14dp once, when the object is constructed.
     */
    val panelTopMarginPx = ScreenUtils2.dpToPxInt(14f)
    val maxItemCount = 10

    abstract fun getObservedKeys(): List<String>?

    override fun onChanged(data: KVData?) {

    }

    /**
     * Subclasses call this first. It caches `widget`, `context` and the container, and registers
     * the observers that their `onChanged` overrides depend on.
     */
    open fun onLoad(widget: InputWidget) {
        attachView(widget)
        this.widget = widget
        this.context = widget.context
        this.containerView = (widget as Widget).containerView

        // `keyboardLayout` is set only when the container's direct parent is a
        // `MeasureLinearLayout`; otherwise it stays null.
        if (containerView.parentView() is MeasureLinearLayout) {
            keyboardLayout = containerView.parentView() as MeasureLinearLayout
        }

        inputPanelContainer = containerView.findViewById<View>(R.id.content_layout)

        bottomPanelContainer = containerView.findViewById(R.id.panel_container)
        // Stays null when the data center is absent or has no value under this key.
        callerContext = dataCenter?.get("VSDanmakuInputDialogCallerContext") as PanelStateHolder?

        dataCenter?.apply {
            // A null list subscribes to nothing. Each key delivers changes to `onChanged`, which
            // does nothing unless a subclass overrides it.
            getObservedKeys()?.forEach {
                observe(it, this@DanmuInputWidgetBase)
            }
        }
    }

    var keyboardLayout: MeasureLinearLayout? = null
        private set


    /**
     * Keyboard height last stored in the data center (0 before any); a panel is added only when a
     * new measurement exceeds it.
     */
    val keyboardHeight: Int
        get() = dataCenter?.get<Int>("VSDanmuInputKeyboardHeight") ?: 0

    fun getBottomPanelContainer(): VSInputPanelLayout {
        return bottomPanelContainer
    }

    fun getContainerView(): ViewGroup {
        return containerView
    }

    fun getWidget(): InputWidget {
        return widget
    }

    fun <T> autoDispose(): LifecycleConverter<T> {
        return AutoDisposeHelper.bind(widget as? LifecycleOwner)
    }

    fun getContext3(): Context {
        return context
    }

    // Space below the input panel; 0 while the panel sits in the top sixth of the screen
    fun getPanelOffsetY(): Int {
        val location = intArrayOf(0, 0)
        inputPanelContainer.getLocationOnScreen(location)
        // Example: a long side of 2400, a panel top of 1800 and a height of 400 give an offset of
        // 200. Because 1800 exceeds 2400/6 = 400, that offset is returned.
        val offset = getScreenLongSide() - location[1] - inputPanelContainer.measuredHeight
        if (location[1] > getScreenLongSide() / 6) {
            // The status bar height is added only in portrait.
            return if (isPortrait()) offset + ScreenUtils2.getStatusBarHeight() else offset
        }
        return 0
    }

    interface InputWidget : SettingPanelContract
}
