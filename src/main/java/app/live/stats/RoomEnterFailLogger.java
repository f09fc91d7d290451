/*
 * Logs a failed room entry by sending a "livesdk_live_play_fail" event with the message, code and
 * style, then adds a debug note.
 */
package app.live.stats;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import app.common.util.DebugInfo;
import live.search.params.EventParams;

import java.util.HashMap;

public class RoomEnterFailLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logEnterRoomFail(String errorMsg, int errorCode, String errorStyle) {
        if (PatchProxy.proxy(new Object[]{errorMsg, new Integer(errorCode), errorStyle}, null, changeQuickRedirect, true, 80136).isSupported) {
            return;
        }
        // LiveUtils.newMap seeds the map with the message; the code is stored as a decimal string,
        // e.g. -1 becomes "-1".
        HashMap params = LiveUtils.newMap("error_msg", errorMsg);
        params.put("error_code", String.valueOf(errorCode));
        params.put("error_style", errorStyle);
        EventTracker.getInstance().sendLog("livesdk_live_play_fail", params, new EventParams(), Room.class);
        // Runs after sendLog, so the debug note is added only if that call returns normally.
        DebugInfo.addDebugInfo("garvinia_schema_room_fail", "logEnterRoomFail");
    }
}
