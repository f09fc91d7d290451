/*
 * Describes a widget layer by its widget class and maps the constructor flags onto
 * WidgetLayerSpec's queries: enabled answers isRetained, and keepAlive answers isInteractive. It
 * never supplies a data provider and is never full screen. It reports isEnabled as false no matter
 * what enabled holds. View creation falls through to the interface's default.
 */
package ui.layout.widget

import android.content.Context
import android.view.ViewGroup
import app.layer.core.WidgetLayerSpec
import app.layer.LayerContext
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.ies.sdk.widgets.Widget

class DefaultWidgetSpec(val enabled: Boolean = true, val keepAlive: Boolean = false, override val widgetClass: Class<out Widget>, fallbackClass: Class<*>? = null) :
    WidgetLayerSpec {

    private var extras: Array<Any?>? = null

    override fun isRetained(): Boolean {
        return enabled
    }

    override fun getArguments(): Array<Any?>? {
        return extras
    }

    override fun getDataProvider(): WidgetFactory<out LayerContext>? {
        return null
    }

    override fun createView(context: Context): ViewGroup? {
        return super.createView(context)
    }

    override fun isInteractive(): Boolean {
        return keepAlive
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return false
    }

}
