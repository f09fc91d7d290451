/*
 * Abstract barrage widget type that adds no members to RoomRecyclableWidget.
 */
package com.bytedance.android.livesdk.interactivity.api.barrage;

import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget;

public abstract class IBarrageWidget extends RoomRecyclableWidget {

    public IBarrageWidget() {
    }
}
