/*
 * Registers toolbar behaviours per button with ToolbarManager2. It keeps a local map so that each
 * button has at most one listener and so that the same instance can be handed back on unregister.
 * Its lifecycle is the widget's own.
 */
package ktv.toolbar

import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import live.util2.LiveUtils

/**
 *
 * 行为脚本管理
 *
 */
class ToolbarBehaviorManager(private val widget: HolderRoomWidget) : LifecycleOwner {
    /**
     * Mirrors what this manager has registered with ToolbarManager2, keyed by button.
     */
    private val behaviors = HashMap<ToolbarButton, ToolbarListener>()

    override fun getLifecycle(): Lifecycle  = widget.lifecycle

    fun registerBehavior(button: ToolbarButton, enterFrom:String,  function:String) {
        // The behaviour is built before the duplicate check, so on a repeat it is discarded and
        // the first registration stays in force.
        val behavior = ToolbarBehavior(widget, button, enterFrom, function)

        if (behaviors.containsKey(button)) {
            LiveUtils.logWarning(ToolbarBehaviorManager::class.java, LiveUtils.concat("load ToolbarBehavior repeatedly", ", invoke class :"), "garvinia_ktv")
        } else {
            behaviors.put(button, behavior)
            ToolbarManager2.instance.register(button, behavior)
        }
    }

    fun unregisterBehavior(button: ToolbarButton) {
        // The map entry is removed on unregistering, so registering the same button again is not
        // treated as a repeat.
        val behavior = behaviors.remove(button)
        // An unknown or already removed button is a no-op.
        if (behavior != null)
            ToolbarManager2.instance.unregister(button, behavior)
    }

}
