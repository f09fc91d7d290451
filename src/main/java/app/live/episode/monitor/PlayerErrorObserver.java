/*
 * Turns a player error JSON string into a failed entry: the error_code becomes player_status and
 * entry is finished with code 3.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.base.robust.JsonUtils;

import java.util.Map;

public class PlayerErrorObserver implements Observer<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public PlayerErrorObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 51562).isSupported) {
            return;
        }
        // Any exception, such as one from unparsable JSON, is dropped and no report is attempted.
        // A missing error_code is written as the text null.
        try {
            Map<String, Object> errMap = JsonUtils.getPlainGson().fromJson(s, Map.class);
            monitor.addCommonParam("player_status", String.valueOf(errMap.get("error_code")));
            monitor.switches.clickEnabled = true;
            EpisodeApmMonitor.finishEnter(monitor, 3, "enter failed cause of player error");
        } catch (Throwable ignore) {
        }
    }
}
