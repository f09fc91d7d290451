/*
 * Combines a layer with a view spec: it reports priority 0 unless a Robust patch overrides it, and
 * leaves createView abstract for subclasses.
 */
package app.layer.core

import app.layer.LayerContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class PriorityLayer<T : LayerContext> : Layer<T>(), ViewLayerSpec {
    /**
     * This value is independent of the inherited priority field, which this method never reads.
     */
    override fun getPriority(): Int {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8441)
        if (result.isSupported) {
            return result.result as Int
        }
        return 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
