/*
 * Play callback tied to one play component and one room, both final and set once in the
 * constructor, with an enabled flag starting true.
 */
package app.feed.room;

import com.bytedance.android.livesdk.feed.BaseFeedRoomPlayComponent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import app.feed.room.play.PlayController;

public class PlayStateListener implements PlayController.PlayCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseFeedRoomPlayComponent component;

    public final Room room;

    public boolean enabled;

    public PlayStateListener(BaseFeedRoomPlayComponent component, Room room) {
        this.component = component;
        this.room = room;
        this.enabled = true;
    }
}
