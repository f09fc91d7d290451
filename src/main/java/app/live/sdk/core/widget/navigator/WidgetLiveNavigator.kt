/*
 * Marker-derived contract to open a room by nullable id, name a Widget subclass, and report
 * string-keyed events.
 */
package app.live.sdk.core.widget.navigator

import android.content.Context
import app.live.Marker
import com.bytedance.ies.sdk.widgets.Widget

interface WidgetLiveNavigator : Marker {
    fun openRoom(context: Context, roomId: Long?): Unit
    fun getWidgetClass(): Class<out Widget>
    fun reportEvent(event: String, params: Map<String, String>): Unit
}
