// Replaces the video engine's parsed play information (com.ss.ttvideoengine.model.VideoRef): reads
// the server's JSON (video id, duration, the list of streams) and answers by the engine's keys.
package com.ss.ttvideoengine.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoRef {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    /** Keys of getValueStr / getValueInt. */
    public static final int VALUE_VIDEO_REF_RAW = -1;
    public static final int VALUE_VIDEO_REF_STATUS = 1;
    public static final int VALUE_VIDEO_REF_VIDEO_ID = 2;
    public static final int VALUE_VIDEO_REF_VIDEO_DURATION = 3;
    public static final int VALUE_VIDEO_REF_MEDIA_TYPE = 4;

    /** The video id of the parsed play information (null until extractFields reads one). */
    public String mVideoId;

    private JSONObject json;
    private final List<VideoInfo> videoInfos = new ArrayList<>();
    private final List<VideoThumbInfo> thumbInfos = new ArrayList<>();

    /** Reads the fields of the play information; the streams may sit under video_list or dynamic_video. */
    public void extractFields(JSONObject source) {
        json = source;
        videoInfos.clear();
        thumbInfos.clear();
        JSONObject data = source.optJSONObject("data") != null ? source.optJSONObject("data") : source;
        mVideoId = data.optString("video_id", null);
        JSONArray thumbs = data.optJSONArray("big_thumbs");
        if (thumbs != null) {
            for (int i = 0; i < thumbs.length(); i++) {
                JSONObject item = thumbs.optJSONObject(i);
                if (item != null) thumbInfos.add(VideoThumbInfo.fromJson(item));
            }
        }
        JSONArray list = data.optJSONArray("video_list");
        JSONObject dynamic = data.optJSONObject("dynamic_video");
        if (list == null && dynamic != null) list = dynamic.optJSONArray("dynamic_video_list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) videoInfos.add(VideoInfo.fromJson(item));
            }
        } else {
            JSONObject map = data.optJSONObject("video_list");
            if (map != null) {
                for (java.util.Iterator<String> it = map.keys(); it.hasNext(); ) {
                    JSONObject item = map.optJSONObject(it.next());
                    if (item != null) videoInfos.add(VideoInfo.fromJson(item));
                }
            }
        }
    }

    public String getValueStr(int key) {
        if (json == null) return null;
        JSONObject data = json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
        switch (key) {
            case VALUE_VIDEO_REF_RAW: return json.toString();
            case VALUE_VIDEO_REF_VIDEO_ID: return data.optString("video_id", null);
            case VALUE_VIDEO_REF_MEDIA_TYPE: return data.optString("media_type", null);
            default: return null;
        }
    }

    public int getValueInt(int key) {
        if (json == null) return 0;
        JSONObject data = json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
        switch (key) {
            case VALUE_VIDEO_REF_STATUS: return data.optInt("status");
            case VALUE_VIDEO_REF_VIDEO_DURATION: return (int) data.optDouble("video_duration", data.optDouble("duration", 0));
            default: return 0;
        }
    }

    public List<VideoThumbInfo> getThumbInfoList() {
        return new ArrayList<>(thumbInfos);
    }

    public List<VideoInfo> getVideoInfoList() {
        return new ArrayList<>(videoInfos);
    }

    /** The stream addresses, of every stream in order. */
    public List<String> getValueList() {
        List<String> urls = new ArrayList<>();
        for (VideoInfo info : videoInfos) urls.addAll(info.urls);
        return urls;
    }
}
