/*
 * Defines the two events an icon manager can emit about a ShortTermIcon: a plain addition, and the
 * start of an insertion that carries its final screen Rect.
 */
package app.feature.icon

import android.graphics.Rect

sealed class IconEvent {
    abstract val icon: ShortTermIcon

    data class AddedEvent(override val icon: ShortTermIcon) : IconEvent() {
        /**
         * Prints as Added(...) instead of the data class default, AddedEvent(...).
         */
        override fun toString(): String = "Added(icon=$icon)"
    }

    data class InsertionStartedEvent(
        override val icon: ShortTermIcon,
        val finalPositionOnScreen: Rect
    ) : IconEvent() {
        override fun toString(): String =
            "InsertionStarted(icon=$icon, finalPositionOnScreen=$finalPositionOnScreen)"
    }
}
