/*
 * Implements WidgetClassProvider by always returning the MultiPlayerWidget class object, not an
 * instance.
 */
package app.gift.provider

import com.bytedance.android.livesdk.gift.multiplayer.MultiPlayerWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.gift.view2.WidgetClassProvider

class MultiPlayerWidgetProvider : WidgetClassProvider {

    override fun getWidgetClass(): Class<out Widget> {
        return MultiPlayerWidget::class.java
    }
}
