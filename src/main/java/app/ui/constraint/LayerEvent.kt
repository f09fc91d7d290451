package app.ui.constraint

import app.layer.core.ParentKind

/**
 * A layer's place among the others, as getParentKind reports it: the parent kinds it is placed
 * with (anchors), whether it must be the last one, and whether it is placed at all.
 */
open class LayerEvent {
    val anchors: MutableList<ParentKind> = ArrayList()

    var isLast: Boolean = false

    var isEnabled: Boolean = true

    fun add(kind: ParentKind): LayerEvent {
        anchors.add(kind)
        return this
    }

    fun disable(): LayerEvent {
        isEnabled = false
        return this
    }

    /** Finishes the event as set so far; a fresh one is the default placement. */
    fun build(): LayerEvent = this
}
