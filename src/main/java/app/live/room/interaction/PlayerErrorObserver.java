/*
 * Turns a player error, delivered as a JSON string, into an enter outcome. Its error_code field
 * becomes player_status, the player is marked ready and finishEnter is tried with code 3. Any
 * parse or callback failure is swallowed.
 */
package app.live.room.interaction;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import live.base.robust.JsonUtils;

public class PlayerErrorObserver implements Observer<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final LiveRoomApmMonitor monitor;

    public PlayerErrorObserver(LiveRoomApmMonitor liveRoomApmMonitor) {
        this.monitor = liveRoomApmMonitor;
    }

    @Override
    public void onChanged(String errorJson) {
        if (!PatchProxy.proxy(new Object[]{errorJson}, this, changeQuickRedirect, false, 40666).isSupported) {
            try {
                // A missing error_code gives the string "null".
                String errorCode = String.valueOf((Object) JsonUtils.getPlainGson().fromJson(errorJson, Map.class).get("error_code"));
                this.monitor.putStatus("player_status", errorCode);
                this.monitor.enterState.playerReady = true;
                // Reports only if the other EnterState flags are already set.
                this.monitor.finishEnter(3, "enter failed cause of player error");
            } catch (Throwable ignored) {
            }
        }
    }
}
