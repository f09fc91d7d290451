package app.live.broadcast.toolbar

import android.view.View
import app.live.model.state.IconBubbleCommand
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One toolbar of the room (the primary bar or a secondary one, such as the more panel): keeps the
 * behaviours of each of its buttons, keyed by the extended button, and hands them the states and
 * commands sent to the button.
 */
open class ToolbarManager(val isPrimary: Boolean) : ToolbarManager3 {
    private val listeners = ConcurrentHashMap<ToolbarItem2, MutableList<ToolbarManager3.ToolbarListener>>()

    private fun listOf(item: ToolbarItem2): MutableList<ToolbarManager3.ToolbarListener> =
        listeners.getOrPut(item) { CopyOnWriteArrayList() }

    override fun register(button: ToolbarButton?, listener: ToolbarManager3.ToolbarListener?) {
        if (button == null || listener == null) return
        val list = listOf(button.extended())
        if (!list.contains(listener)) list.add(listener)
    }

    /** Adds a behaviour to the extended button; the same behaviour is added once. */
    open fun registerListener(button: ToolbarItem2, listener: ToolbarManager3.ToolbarListener?) {
        if (listener == null) return
        val list = listOf(button)
        if (!list.contains(listener)) list.add(listener)
    }

    override fun unregister(button: ToolbarButton?, listener: ToolbarManager3.ToolbarListener?) {
        if (button == null) return
        listeners[button.extended()]?.remove(listener)
    }

    open fun unregisterListener(button: ToolbarItem2, listener: ToolbarManager3.ToolbarListener?) {
        listeners[button]?.remove(listener)
    }

    /** Drops the behaviours of all buttons: the room whose toolbar registered them is released. */
    open fun unregisterAll() {
        listeners.clear()
    }

    override fun setButtonListener(button: ToolbarButton?, listener: ToolbarManager3.ToolbarListener?) {
        if (button == null) return
        val list = listOf(button.extended())
        list.clear()
        if (listener != null) list.add(listener)
    }

    override fun getListeners(button: ToolbarButton?): List<ToolbarManager3.ToolbarListener> {
        if (button == null) return emptyList()
        return listeners[button.extended()]?.toList() ?: emptyList()
    }

    /** The extended button's first behaviour, or null when it has none. */
    open fun getListener(config: ToolbarItem2): ToolbarManager3.ToolbarListener? =
        listeners[config]?.firstOrNull()

    override fun updateState(button: ToolbarButton?, event: ToolbarEvent?) {
        for (listener in getListeners(button)) {
            listener.onCommand(event)
        }
    }

    override fun dispatch(button: ToolbarButton?, event: ToolbarEvent?) {
        updateState(button, event)
    }

    override fun sendCommand(button: ToolbarButton?, event: ToolbarEvent?) {
        updateState(button, event)
    }

    private val disabledToasts = ConcurrentHashMap<ToolbarItem2, String>()

    override fun isDisabled(item: ToolbarItem2?): Boolean = item != null && disabledToasts.containsKey(item)

    override fun getDisabledToast(item: ToolbarItem2?): String = item?.let { disabledToasts[it] } ?: ""

    override fun enableButton(item: ToolbarItem2?, prompt: String?) {
        if (item == null) return
        disabledToasts[item] = prompt ?: ""
        toolbarEvents.onNext(ToolbarStateManager.VisibilityChange(item, true))
    }

    override fun resetButton(item: ToolbarItem2?) {
        if (item == null) return
        disabledToasts.remove(item)
        toolbarEvents.onNext(ToolbarStateManager.VisibilityChange(item, false))
    }

    /**
     * Dim changes of this toolbar's buttons: a button disabled with a prompt is dimmed, a reset one
     * is lit again. The toolbar widgets set the alpha of the button's view from it.
     */
    val toolbarEvents: PublishSubject<ToolbarStateManager.VisibilityChange> = PublishSubject.create()

    var mutex: ToolbarMutex? = null

    private val shownItems = ConcurrentHashMap.newKeySet<ToolbarItem2>()

    /** Shows the button on this toolbar; it stays shown until hidden. */
    open fun show(item: ToolbarItem2) {
        shownItems.add(item)
    }

    /** Takes the button off this toolbar until it is shown again. */
    open fun hide(item: ToolbarItem2) {
        shownItems.remove(item)
    }

    /**
     * A button whose load (its icon or data) failed: it is taken off this toolbar, as [hide] does,
     * until it is shown again.
     */
    open fun onLoadFailed(item: ToolbarItem2) {
        hide(item)
    }

    /** Whether the button is shown on this toolbar. */
    fun isVisible(button: ToolbarButton): Boolean = shownItems.contains(button.extended())

    val viewMap: MutableMap<ToolbarItem2, View> = ConcurrentHashMap()

    var dataCenter: DataCenter?
        get() = ToolbarManager2.getDataCenter()
        set(value) {
            ToolbarManager2.setDataCenter(value)
        }

    val alphaSubject: PublishSubject<Float> = PublishSubject.create()

    fun updateAlpha(alpha: Float) {
        for (view in viewMap.values) {
            view.alpha = alpha
        }
    }

    fun showBubble(button: ToolbarButton, command: IconBubbleCommand) {
        updateState(button, command)
    }

    fun setRedDotVisible(button: ToolbarButton, visible: Boolean) {
        viewMap[button.extended()]?.findViewById<View>(R.id.red_dot)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun bindView(item: ToolbarItem2, view: View) {
        viewMap[item] = view
        listOf(item).forEach { it.onLoad(view, ToolbarManager2.getDataCenter()) }
    }

    open fun unbindView(item: ToolbarItem2, view: View) {
        viewMap.remove(item, view)
        listOf(item).forEach { it.onUnload(view, ToolbarManager2.getDataCenter()) }
    }
}
