/*
 * A fixed-answer WidgetLayerSpec for one widget class. isRetained follows enabled, while isEnabled
 * is always true. It is never interactive or full screen, and it supplies no arguments or data
 * provider. View creation uses the interface default.
 */
package ui.layout.widget

import android.content.Context
import android.view.ViewGroup
import app.layer.core.WidgetLayerSpec
import app.layer.LayerContext
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.ies.sdk.widgets.Widget

class WidgetSpec(val enabled: Boolean, override val widgetClass: Class<out Widget>) : WidgetLayerSpec {
    override fun isRetained(): Boolean {
        return enabled
    }

    override fun getDataProvider(): WidgetFactory<out LayerContext>? {
        return null
    }

    override fun createView(context: Context): ViewGroup? {
        return super.createView(context)
    }

    override fun isInteractive(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getArguments(): Array<Any?>? {
        return null
    }
}
