/*
 * Turns a player media error, given as a JSON string, into a failed enter report with code 3,
 * storing its error_code field as player_status.
 */
package app.live.episode.monitor;

import live.base.robust.JsonUtils;

import java.util.Map;

import k.o.y_2;

public class PlayerErrorObserver2 implements y_2<String> {
    public final RoomEnterMonitor monitor;

    public PlayerErrorObserver2(RoomEnterMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(String value) {
        try {
            Map<String, Object> errorMsg = JsonUtils.getPlainGson().fromJson(value, Map.class);
            // A missing error_code key yields the text "null"; an unparsable value throws and is
            // silently dropped, so no report is made.
            String errorCode = String.valueOf(errorMsg.get("error_code"));
            monitor.addCommonParam("player_status", errorCode);
            monitor.switches.clickEnabled = true;
            RoomEnterMonitor.finishEnter(monitor, 3, "enter failed cause of player error");
        } catch (Throwable ignored) {
        }
    }
}
