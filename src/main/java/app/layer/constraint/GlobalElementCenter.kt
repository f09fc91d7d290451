/*
 * Keeps, for each layer, a list of elements paired with the constraint rules that place them.
 */
package app.layer.constraint

import app.layer.Layer2
import app.ui.constraint.ConstraintBuilder.Rule
import com.bytedance.android.live.core.tetris.layer.core.element.Element

class GlobalElementCenter {
    class ElementEntry(val element: Element<*>, val rules: List<Rule>)

    private val entries: MutableMap<Layer2, MutableList<ElementEntry>> = mutableMapOf()

    fun attachElement(layer: Layer2, entry: ElementEntry) {
        val list = entries.getOrPut(layer) { mutableListOf() }
        /**
         * Re-attaching an element that is already listed replaces its entry, matched by equals,
         * and moves it to the end of the list.
         */
        list.removeAll { it.element == entry.element }
        list.add(entry)
    }

    fun getElements(layer: Layer2): List<ElementEntry> = entries[layer] ?: emptyList()
}
