/*
 * Implements a full-screen widget layer that fills its parent by default, belongs to the service
 * index and starts enabled. It is neither retained nor interactive. Each non-constant member first
 * asks Robust's PatchProxy and returns the patched result when the call is supported, otherwise
 * its own default. Subclasses still supply visibility, parent type and widgetClass. Layout state,
 * service type and the parent event have ready defaults that subclasses may override.
 */
package app.layer.core

import android.content.Context
import android.view.ViewGroup
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class ViewLayer<T : LayerContext> : Layer<T>(), WidgetLayerSpec {
    override fun createView(context: Context): ViewGroup? {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 8433)
        if (result.isSupported) {
            return result.result as ViewGroup?
        }
        return super<WidgetLayerSpec>.createView(context)
    }

    /**
     * Service type is concrete here rather than abstract, giving INDEX_SERVICE whenever no patch
     * applies.
     */
    override fun getServiceType(layerContext: T): LayerIndex {
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 8436)
        if (result.isSupported) {
            return result.result as LayerIndex
        }
        return LayerIndex.INDEX_SERVICE
    }

    /**
     * Narrows Layer's nullable return type to non-null; the default is the match-parent constraint
     * from ConstraintBuilder.createMatchParent.
     */
    override fun getLayerState(layerContext: T): ConstraintBuilder {
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 8440)
        if (result.isSupported) {
            return result.result as ConstraintBuilder
        }
        return ConstraintBuilder.createMatchParent()
    }

    /**
     * The constant overrides here for retained, full screen and interactive have no proxy call at
     * all.
     */
    override fun isRetained(): Boolean = false

    override fun getArguments(): Array<Any?>? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8434)
        if (result.isSupported) {
            return result.result as Array<Any?>?
        }
        return null
    }

    override fun isFullScreen(): Boolean = true

    override fun getDataProvider(): WidgetFactory<out LayerContext>? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8432)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WidgetFactory<out LayerContext>?
        }
        return null
    }

    override fun isInteractive(): Boolean = false

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8439)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * Repeats Layer's null default, but through this class's own proxy call and redirect field
     * rather than Layer's.
     */
    override fun getParentKind(layerContext: T): LayerEvent? {
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 8438)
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
