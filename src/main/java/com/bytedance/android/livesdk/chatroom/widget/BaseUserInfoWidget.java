/*
 * Abstract RoomRecyclableWidget subtype that adds only a public Room field, mRoom, for subclasses;
 * it has no behavior of its own.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseUserInfoWidget extends RoomRecyclableWidget {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Room mRoom;
}
