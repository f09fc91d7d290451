/*
 * Extends the base layer with a mutable priority field, an abstract layout-state query and an
 * overridable parent-event hook. The hook returns null unless a Robust patch supplies a value.
 */
package app.layer.core

import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class Layer<T : LayerContext> : BaseLayer<T>() {
    @JvmField
    var priority: Int = 0

    abstract fun getLayerState(layerContext: T): ConstraintBuilder?

    open fun getParentKind(layerContext: T): LayerEvent? {
        // If a Robust patch reports this call as supported, the patch's result is returned in
        // place of the default null.
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 8419)
        if (result.isSupported) {
            return result.result as LayerEvent?
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
