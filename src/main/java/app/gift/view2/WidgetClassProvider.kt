/*
 * Single-method interface that supplies a Widget subclass, not an instance.
 */
package app.gift.view2

import com.bytedance.ies.sdk.widgets.Widget

fun interface WidgetClassProvider {
    fun getWidgetClass(): Class<out Widget>
}
