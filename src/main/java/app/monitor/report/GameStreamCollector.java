/*
 * Adds a "game_stream" JSON entry that holds the game render frame rate, but only for reports
 * where isVisible is set and the interact-game service reports that a WMiniGame is being played.
 */
package app.monitor.report;

import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;
import app.core.ServiceLocator;
import app.live.interact.model.FenraZoType;

import java.util.Map;

import org.json.JSONObject;

public class GameStreamCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82563).isSupported) {
            return;
        }
        // Because the condition short-circuits, the game service is queried only after the null
        // and isVisible checks pass; if any check fails, the key is absent from the map.
        if (videoMeta != null && videoMeta.isVisible && ServiceLocator.getService(IInteractGameService.class).isPlayingGame(FenraZoType.WMiniGame)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("game_render_fps", videoMeta.alpha);
            } catch (Exception unused) {
            }
            map.put("game_stream", jSONObject.toString());
        }
    }
}
