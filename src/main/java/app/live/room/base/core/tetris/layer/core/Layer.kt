package app.live.room.base.core.tetris.layer.core

import app.layer.LayerModel
import app.layer.core.ParentKind
import com.bytedance.android.live.core.tetris.layer.core.element.Element

/**
 * A service layer: the view-less counterpart of [app.layer.Layer2]. It keeps the elements of a
 * layer that has no container view, keyed by their kind, for the service layer delegates.
 */
open class Layer : LayerModel {

    private val elements = LinkedHashMap<ParentKind, Element<*>>()

    fun addElement(kind: ParentKind, element: Element<*>) {
        elements[kind] = element
    }

    override fun findElement(kind: ParentKind): Element<*>? = elements[kind]
}
