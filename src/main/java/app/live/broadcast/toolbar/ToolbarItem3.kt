/*
 * Base for toolbar items identified by their button, with a lazily built behavior plus abstract
 * availability and renderer hooks.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

abstract class ToolbarItem3(
    val button: ToolbarButton,
    /**
     * Represents the behavior when this item been chosen
     */
    private val behaviorFactory: (ToolbarItem2.() -> ToolbarManager3.ToolbarListener),
    private val shouldCache: Boolean = true
) {
    private var behavior: ToolbarManager3.ToolbarListener? = null
    fun getBehavior(): ToolbarManager3.ToolbarListener {
        // With shouldCache false the field stays null, so every call runs the factory again with
        // button.extended() as receiver.
        behavior?.let { return it }
        return behaviorFactory(button.extended()).also {
            if (shouldCache) {
                behavior = it
            }
        }
    }

    /**
     * Determines whether current item is currently available
     */
    abstract fun isAvailable(): Boolean
    abstract fun createRenderer(): PanelType
    override fun equals(other: Any?): Boolean {
        // Equality uses only the button, so items of different subclasses with the same button are
        // equal; hashCode matches this.
        return (other as? ToolbarItem3)?.button == button
    }

    override fun hashCode(): Int {
        return button.hashCode()
    }
}
