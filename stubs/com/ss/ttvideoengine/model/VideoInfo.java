// Replaces the video engine's description of one playable stream (com.ss.ttvideoengine.model.VideoInfo):
// its resolution, definition name, size, bitrate and addresses, read from the server's JSON.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * fromJson fills the fields with optX defaults (0 or null) and takes vwidth/vheight before
 * width/height. It gathers non-empty addresses from four named keys and then url_list, in that
 * order, and getValueStr(0) gives the first of them.
 */
public class VideoInfo {
    public String definition;
    public Resolution resolution;
    public int width;
    public int height;
    public long size;
    public int bitrate;
    public String codecType;
    public String fileHash;
    public final List<String> urls = new ArrayList<>();

    public static VideoInfo fromJson(JSONObject json) {
        VideoInfo info = new VideoInfo();
        info.definition = json.optString("definition", null);
        info.resolution = Resolution.fromName(info.definition);
        info.width = json.optInt("vwidth", json.optInt("width"));
        info.height = json.optInt("vheight", json.optInt("height"));
        info.size = json.optLong("size");
        info.bitrate = json.optInt("bitrate");
        info.codecType = json.optString("codec_type", null);
        info.fileHash = json.optString("file_hash", null);
        for (String key : new String[]{"main_url", "backup_url_1", "main_http_url", "backup_http_url"}) {
            String url = json.optString(key, "");
            if (!url.isEmpty()) info.urls.add(url);
        }
        JSONArray list = json.optJSONArray("url_list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                String url = list.optString(i, "");
                if (!url.isEmpty()) info.urls.add(url);
            }
        }
        return info;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public String[] getValueStrArr() {
        return urls.toArray(new String[0]);
    }

    public String getValueStr(int key) {
        return key == 0 && !urls.isEmpty() ? urls.get(0) : null;
    }
}
