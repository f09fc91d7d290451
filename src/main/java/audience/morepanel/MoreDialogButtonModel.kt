/*
 * Wraps one toolbar button with its panel display state and gives the model value equality over
 * that state. name doubles as the debug name, and priority is reported as the room type. The
 * wrapped button is left out of equals and hashCode.
 */
package audience.morepanel

import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.room.RoomTypeProvider

class MoreDialogButtonModel(
        val extendedToolbarButton: ToolbarItem2
) : RoomTypeProvider, DebugNamed {

    var isNew: Boolean = false
    var position: Int = 0
    var tags: List<String>? = null
    var isHidden: Boolean = false
    var isRedDot: Boolean = false
    var name: String = ""
    var type: String = ""
    /**
     * Defaults to 2 and is also what getRoomType returns.
     */
    var priority: Int = 2

    override fun debugName() = name
    override fun getRoomType(): Int = priority

    // The wrapped toolbar button takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a plain
        // MoreDialogButtonModel.
        if (MoreDialogButtonModel::class.java != other?.javaClass) return false
        other as MoreDialogButtonModel
        if (isNew != other.isNew) return false
        if (position != other.position) return false
        if (tags != other.tags) return false
        if (isHidden != other.isHidden) return false
        if (isRedDot != other.isRedDot) return false
        if (name != other.name) return false
        if (type != other.type) return false
        return priority == other.priority
    }

    /**
     * Folds the same eight fields as equals with the usual multiplier of 31, so equal models hash
     * alike. Because all the fields are var, the hash changes whenever one of them is changed.
     */
    override fun hashCode(): Int {
        var result = isNew.hashCode()
        result = 31 * result + position
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + isRedDot.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + priority
        return result
    }
}
