/*
 * Builds a stream JSON object whose fields depend on isVisible and the episode state, stores its
 * text under stream, and also writes surface_render at the top level.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class StreamInfoFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82580).isSupported) {
            return;
        }
        if (model != null) {
            JSONObject json = new JSONObject();
            try {
                // When isVisible is false, fields are added only if hasVsEpisode() is false;
                // otherwise the object stays empty and stream becomes "{}".
                if (!model.isVisible) {
                    if (!model.hasVsEpisode()) {
                        //直播画面渲染方式
                        json.put("surface_render", model.isFullScreen ? "1" : "0");
                        json.put("preview_fps", model.scale);
                        json.put("real_fps", model.ratio);
                        //拉流地址的CDN IP
                        json.put("pull_cdn_ip", model.title);
                        //拉流播放url
                        json.put("pull_play_url", model.author);
                        //直播拉流速度
                        json.put("pull_download_speed", model.latitude);
                    }
                } else {
                    // The visible branch records preview, in_cap and real FPS but no pull-stream
                    // fields.
                    json.put("preview_fps", model.scale);
                    json.put("in_cap_fps", model.longitude);
                    json.put("real_fps", model.ratio);
                }
            } catch (Exception ignored) {
            }
            // If a put throws, keys added before it stay and the rest are dropped, and the text is
            // written either way.
            out.put("stream", json.toString());
            // surface_render is written here even when the JSON branch skipped it, using the same
            // isFullScreen rule.
            out.put("surface_render", !model.isFullScreen ? "0" : "1");
        }
    }
}
