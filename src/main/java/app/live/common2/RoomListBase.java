package app.live.common2;

import android.os.Bundle;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import java.util.List;

/**
 * Base of a list of rooms to swipe through: the rooms, extra rooms, the start index and the
 * arguments for an action, with edits (set, insert, remove) and action dispatch left to each list.
 */
public abstract class RoomListBase {
    public abstract List<Room> getRoomList();

    public abstract int size();

    public abstract void setRooms(List<Room> rooms);

    public abstract void insertItem(int position, FeedItem item);

    public abstract void dispatchAction(int action);

    public abstract int getStartIndex(Bundle bundle);

    public abstract void removeRoom(long roomId);

    public abstract List<Room> getExtraRoomList();

    public abstract Bundle getArguments(int action);
}
