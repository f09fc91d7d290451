/*
 * Combines a layer with a widget spec that is not full screen, not interactive and enabled by
 * default. Container creation, arguments, data provider and enablement each consult a Robust patch
 * first. Without one they fall back to the interface's createView, null arguments, no data
 * provider and true respectively. isRetained keeps the interface default of false. Visibility,
 * parent type, service type, layout state and widgetClass stay abstract, so subclasses must supply
 * them.
 */
package app.layer.core

import android.content.Context
import android.view.ViewGroup
import app.layer.LayerContext
import app.ui.widgetfactory.WidgetFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class LightViewLayer<T : LayerContext> : Layer<T>(), WidgetLayerSpec {
    override fun createView(context: Context): ViewGroup? {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 8443)
        if (result.isSupported) {
            return result.result as ViewGroup?
        }
        // Delegates explicitly to the WidgetLayerSpec default, which itself yields null unless its
        // own patch applies.
        return super<WidgetLayerSpec>.createView(context)
    }

    override fun getArguments(): Array<Any?>? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8444)
        if (result.isSupported) {
            return result.result as Array<Any?>?
        }
        return null
    }

    override fun isFullScreen(): Boolean = false

    override fun getDataProvider(): WidgetFactory<out LayerContext>? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8442)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WidgetFactory<out LayerContext>?
        }
        return null
    }

    override fun isInteractive(): Boolean = false

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8447)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
