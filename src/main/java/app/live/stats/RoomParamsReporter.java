/*
 * Supplies the common parameters for reports from this EventReporter subclass: user, room and
 * anchor ids read from the event tracker's Room filter. getInstance lazily creates one shared
 * reporter under the class lock. getParams builds a new JSONObject on each call, so its values
 * reflect the filter at that moment.
 */
package app.live.stats;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.logging.EventReporter;
import app.live.analytics2.DataFilter;
import app.live.analytics2.RoomMessageState;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomParamsReporter extends EventReporter {
    public static RoomParamsReporter instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized RoomParamsReporter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80179);
        if (proxy.isSupported) {
            return (RoomParamsReporter) proxy.result;
        }
        if (instance == null) {
            instance = new RoomParamsReporter();
        }
        return instance;
    }

    @Override
    public JSONObject getParams() {
        String anchorId;
        String roomId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80180);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject params = new JSONObject();
        DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
        long userId = 0L;
        // Only a RoomMessageState filter carries the ids; any other filter, or null, leaves the
        // user id at 0 and both id strings empty.
        if (roomFilter instanceof RoomMessageState) {
            // A missing key yields "" rather than null, because JSONObject.put with a null value
            // removes the field instead of storing it.
            String roomIdValue = ((RoomMessageState) roomFilter).params.containsKey("room_id") ? ((RoomMessageState) roomFilter).params.get("room_id") : "";
            String anchorIdValue = ((RoomMessageState) roomFilter).params.containsKey("anchor_id") ? ((RoomMessageState) roomFilter).params.get("anchor_id") : "";
            userId = ((RoomMessageState) roomFilter).userId;
            anchorId = anchorIdValue;
            roomId = roomIdValue;
        } else {
            anchorId = "";
            roomId = anchorId;
        }
        try {
            // The user id is sent as a string, e.g. "0" when there is no room filter; on a
            // JSONException the trace is printed and the object is returned with the fields set so
            // far.
            params.put("user_id", String.valueOf(userId));
            params.put("room_id", roomId);
            params.put("anchor_id", anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
