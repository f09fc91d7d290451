/*
 * Bundles a live room with its position and an ids array, all set by the constructor.
 */
package g.a.a.a.d3.a.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public class RoomState {
    public Room room;
    public int position;
    public long[] ids;

    public RoomState(Room room, int position, long[] ids) {
        this.room = room;
        this.position = position;
        this.ids = ids;
    }
}
