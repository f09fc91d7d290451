/*
 * Casts each event to LandscapeRootViewChangeEvent and passes it to the widget; any other event
 * type throws ClassCastException.
 */
package app.navi.userinfo.listener

import app.live.events.LandscapeRootViewChangeEvent
import com.bytedance.android.live.room.navi.userinfo.widget.LiveNewRoomUserInfoWidget
import io.reactivex.functions.Consumer

internal class WidgetEventConsumer<T>(val widget: LiveNewRoomUserInfoWidget) : Consumer<Any>
{
    override fun accept(data : Any)
    {
        data as LandscapeRootViewChangeEvent
        widget.onEvent(data)
    }
}
