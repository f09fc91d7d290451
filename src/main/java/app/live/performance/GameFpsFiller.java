/*
 * Writes VideoMeta.alpha as text under game_render_fps in the report map, adding one key per
 * callback.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class GameFpsFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        // A supported PatchProxy redirect replaces the body, and a null model adds no key.
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82607).isSupported) {
            return;
        }
        if (model != null) {
            out.put("game_render_fps", String.valueOf(model.alpha));
        }
    }
}
