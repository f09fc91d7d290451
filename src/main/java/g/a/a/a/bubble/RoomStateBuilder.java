package g.a.a.a.bubble;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * Collects the log parameters of a room whose state is handed on (the room params that a room
 * page builds for the live room controller): callers put the tracker's parameters or the entry
 * values in, then pass {@link #params} on as the report parameters. A null value is left out.
 */
public class RoomStateBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Room room;
    public final HashMap<String, String> params = new HashMap<>();

    public RoomStateBuilder(Room room) {
        this.room = room;
    }

    public void setEnterFrom(String value) {
        put("enter_from", value);
    }

    public void setEnterMethod(String value) {
        put("enter_method", value);
    }

    public void setActionType(String value) {
        put("action_type", value);
    }

    public void setRequestId(String value) {
        put("request_id", value);
    }

    public void setLogPb(String value) {
        put("log_pb", value);
    }

    public void setEnterFromMerge(String value) {
        put("enter_from_merge", value);
    }

    public void setEnterSource(String value) {
        put("enter_source", value);
    }

    public void setEnterScene(String value) {
        put("enter_scene", value);
    }

    public void setRoomExtra(String value) {
        put("room_extra", value);
    }

    private void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
