/*
 * Carries an int code and, when the two-argument constructor is used, a Room.
 */
package app.live.events;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public class RoomResult {
    public int code;

    public Room room;

    /**
     * Leaves room null, so readers of room must handle that case.
     */
    public RoomResult(int code) {
        this.code = code;
    }

    public RoomResult(int code, Room room) {
        this.code = code;
        this.room = room;
    }
}
