/*
 * Toolbar event with two mutable counters, which both start at 0 and are set after construction.
 * Equality and hashing use both counters.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

class ShowMvpPunishCommand : ToolbarEvent() {
    var currentCount = 0
    var targetCount = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ShowMvpPunishCommand && currentCount == other.currentCount && targetCount == other.targetCount
    }

    override fun hashCode(): Int {
        // For example, currentCount 2 and targetCount 3 hash to 65. The counters are mutable, so
        // the hash changes if they are changed after the command is stored in a hashed collection.
        return currentCount * 31 + targetCount
    }

    override fun toString(): String {
        return "ShowMvpPunishCommand(currentCount=$currentCount, targetCount=$targetCount)"
    }
}
