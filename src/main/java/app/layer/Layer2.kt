/*
 * A ConstraintLayout layer that keeps one element per parent kind, in insertion order, together
 * with the layer descriptors that use it. Element lookups go through findElement, and
 * getElementIndex returns the id of the element's root view.
 */
package app.layer

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.layer.core.BaseLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.element.Element

open class Layer2(context: Context, val layerIndex: LayerIndex) : ConstraintLayout(context), LayerModel {

    val descriptorSet: MutableSet<BaseLayer<LayerContext>> = LinkedHashSet()

    private val elements = LinkedHashMap<ParentKind, Element<*>>()

    fun addElement(kind: ParentKind, element: Element<*>) {
        elements[kind] = element
    }

    fun removeElement(kind: ParentKind) {
        elements.remove(kind)
    }

    override fun findElement(kind: ParentKind): Element<*>? = elements[kind]

    /**
     * Returns -1 when no element is stored for the kind or when its root view has no id; otherwise
     * it returns that view's id.
     */
    fun getElementIndex(kind: ParentKind): Int {
        val view = findElement(kind)?.rootView ?: return -1
        return if (view.id == View.NO_ID) -1 else view.id
    }
}
