/*
 * Holds a list of layers in which membership, size, index lookups and both kinds of removal each
 * ask Robust's PatchProxy first. When the proxy reports the call as supported, the patched result
 * is returned; otherwise the plain ArrayList behaviour runs through super. Adding, iteration and
 * all other list members are inherited without interception, so only these six members can be
 * redirected. The companion's changeQuickRedirect is passed to every proxy call.
 */
package app.layer.core

import app.layer.LayerContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LayerList : ArrayList<Layer<out LayerContext>>() {
    override fun contains(layer: Layer<out LayerContext>): Boolean {
        val result = PatchProxy.proxy(arrayOf(layer), this, changeQuickRedirect, false, 8421)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.contains(layer)
    }

    override val size: Int
        get() {
            // Even the size getter goes through the proxy, so a patch can report a size that
            // differs from the stored element count.
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8430)
            if (result.isSupported) {
                return result.result as Int
            }
            return super.size
        }

    override fun indexOf(layer: Layer<out LayerContext>): Int {
        val result = PatchProxy.proxy(arrayOf(layer), this, changeQuickRedirect, false, 8428)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.indexOf(layer)
    }

    override fun lastIndexOf(layer: Layer<out LayerContext>): Int {
        val result = PatchProxy.proxy(arrayOf(layer), this, changeQuickRedirect, false, 8424)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.lastIndexOf(layer)
    }

    /**
     * removeAt shifts later elements left and returns the removed layer; remove(element) drops
     * only the first equal layer and returns false when none matched.
     */
    override fun removeAt(index: Int): Layer<out LayerContext> {
        val result = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 8425)
        if (result.isSupported) {
            return result.result as Layer<out LayerContext>
        }
        return super.removeAt(index)
    }

    override fun remove(element: Layer<out LayerContext>): Boolean {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 8426)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.remove(element)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
