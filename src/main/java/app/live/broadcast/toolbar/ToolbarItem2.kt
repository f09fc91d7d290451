/*
 * Models toolbar entries as either a local button icon or a network-supplied icon, which can also
 * carry an on/off switch. Local icons are collapsible and network icons are not. getName and
 * getTitle branch on these two kinds and throw for any other subclass. The companion hands out one
 * LocalIcon per ToolbarButton for as long as that instance is still referenced elsewhere.
 */
package app.live.broadcast.toolbar

import app.core.AppHolder
import app.reddot.RedDotDelegate
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import java.lang.ref.WeakReference

abstract class ToolbarItem2(val isCollapsible: Boolean, var state: ToggleState = ToggleState.DISABLE) : DebugNamed {
    /**
     * Starts at -1, which no list position can be.
     */
    var index: Int = -1
    var itemAttr: RedDotDelegate? = null
    var timestamp: Long = 0

    enum class ToggleState {
        DISABLE,
        TRUE,
        FALSE,
    }

    class LocalIcon(val icon: ToolbarButton) : ToolbarItem2(true) {
        override fun hashCode(): Int {
            return this.icon.hashCode()
        }

        /**
         * Two LocalIcons are equal when their buttons are equal, which matches hashCode, so the
         * button alone identifies the item.
         */
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is LocalIcon || this.icon != other.icon) {
                    return false
                }
            }
            return true
        }

        override fun toString(): String {
            return "LocalIcon(icon=" + this.icon + ")"
        }
    }

    open class NetworkIconItem(
        var url: List<String>,
        @JvmField var title: String,
        var isNew: Boolean,
        val id: String,
    ) : ToolbarItem2(false) {
        var endTime: Long = 0
        var extraText: String = ""
        var startTime: Long = 0
        var type: Int = 0
    }

    class NetworkIconWithSwitch(
        val isOn: Boolean,
        val switchUrl: List<String>,
        val switchTitle: String,
        val switchIsNew: Boolean,
        val switchId: String,
    ) : NetworkIconItem(switchUrl, switchTitle, switchIsNew, switchId) {
        /**
         * Only the five constructor values count here and in equals. Inherited mutable fields such
         * as endTime or type are ignored, so two items that differ only in those are equal.
         */
        override fun hashCode(): Int {
            var result = if (this.isOn) 1 else 0
            result = (result * 31) + this.switchUrl.hashCode()
            result = (31 * result) + this.switchTitle.hashCode()
            result = (result * 31) + (if (this.switchIsNew) 1 else 0)
            return (31 * result) + this.switchId.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is NetworkIconWithSwitch || this.isOn != other.isOn || this.switchUrl != other.switchUrl || this.switchTitle != other.switchTitle || this.switchIsNew != other.switchIsNew || this.switchId != other.switchId) {
                    return false
                }
            }
            return true
        }

        override fun toString(): String {
            return "NetworkIconWithSwitch(isOn=" + this.isOn + ", switchUrl=" + this.switchUrl + ", switchTitle=" + this.switchTitle + ", switchIsNew=" + this.switchIsNew + ", switchId=" + this.switchId + ")"
        }
    }

    override fun debugName(): String {
        return getName()
    }

    fun getName(): String {
        return when (this) {
            is LocalIcon -> this.icon.name
            is NetworkIconItem -> this.title
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Local icons resolve a string resource, giving an empty title when titleId is 0 or no
     * application is available.
     */
    fun getTitle(): String {
        return when (this) {
            is LocalIcon ->
                if (this.icon.titleId != 0) {
                    AppHolder.application?.getString(this.icon.titleId) ?: ""
                } else {
                    ""
                }
            is NetworkIconItem -> this.title
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object ToolbarItemFactory {
        /**
         * The values are weak references, so once nothing else holds a LocalIcon it can be
         * collected and the next lookup builds a fresh one. The keys stay strongly held.
         */
        val itemCache = mutableMapOf<ToolbarButton, WeakReference<LocalIcon>>()

        @JvmStatic
        fun getOrCreate(button: ToolbarButton): LocalIcon {
            // get() yields null both for a missing entry and for a cleared reference, and either
            // case falls through to creating a new item.
            val cached = itemCache[button]?.get()
            if (cached != null) {
                return cached
            }

            val newItem = LocalIcon(button)
            itemCache[button] = WeakReference(newItem)
            return newItem
        }
    }
}
