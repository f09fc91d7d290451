/*
 * Passes each Room delivered to this callback on to the widget's element manager.
 */
package app.navi.userinfo.listener

import app.common.util.OptionalHelpers.ResultCallback
import com.bytedance.android.live.room.navi.userinfo.widget.LiveNewRoomUserInfoWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

internal class RoomEnterConsumer<T>(val widget: LiveNewRoomUserInfoWidget) : ResultCallback<Room>
{
    override fun accept(result : Room)
    {
        val mgr = widget.elementManager;
        result as Room;
        // If the widget's element manager is null, the safe call skips it and the room is dropped
        // without notice.
        mgr?.onRoomEnter(result)
    }
}
