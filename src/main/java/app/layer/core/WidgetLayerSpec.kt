/*
 * Describes how a layer is backed by a widget: its class, an optional container view, arguments, a
 * data provider, and flags for retention, full screen, interactivity and enablement. Only
 * isRetained and createView carry defaults; implementers must provide everything else.
 */
package app.layer.core

import android.content.Context
import android.view.ViewGroup
import app.layer.LayerContext
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface WidgetLayerSpec : LayerMarker {
    fun isRetained(): Boolean = false

    val widgetClass: Class<out Widget>?

    // By default no container view is supplied.
    fun createView(context: Context): ViewGroup? {
        // Because this is an interface default, the proxy is called as static: the receiver goes
        // into the argument array and the target is null.
        val result = PatchProxy.proxy(arrayOf(this, context), null, changeQuickRedirect, true, 8448)
        if (result.isSupported) {
            return result.result as ViewGroup?
        }
        return null
    }

    fun getArguments(): Array<Any?>?

    fun isFullScreen(): Boolean

    fun getDataProvider(): WidgetFactory<out LayerContext>?

    fun isInteractive(): Boolean

    fun isEnabled(): Boolean

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
