/*
 * Lets an implementer hand out the Widget it provides.
 */
package app.interact.widget

import com.bytedance.ies.sdk.widgets.Widget

interface WidgetProvider {

    fun getWidget() : Widget
}
