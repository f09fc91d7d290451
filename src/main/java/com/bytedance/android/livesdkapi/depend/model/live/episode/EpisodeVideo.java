/*
 * Gson model of an episode's video data: an id, a duration, several EpisodeVideoModelContainer
 * payloads, replay stream addresses, a start position and segment timing. Two helpers derive flags
 * from it: isStreamVideoType checks videoModelType, and isSupportSpecialEffectComment defers to
 * commentSpecialEffectData.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Keep
public class EpisodeVideo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("vid")
    public String vid;

    @SerializedName("duration")
    public long duration;

    @SerializedName("play_info")
    public EpisodeVideoModelContainer playInfo;

    @SerializedName("comment_special_effect_data")
    public CommentSpecialEffectData commentSpecialEffectData;

    @SerializedName("download_sizes")
    public List<DefinitionInfo> definitionInfoList;

    @SerializedName("cast_info")
    public EpisodeVideoModelContainer castInfo;

    @SerializedName("watermarked_encrypt")
    public EpisodeVideoModelContainer watermarkedEncrypt;

    @SerializedName("video_code")
    public int videoCode;

    /**
     * Stays false when "refresh" is missing from the JSON.
     */
    @SerializedName("refresh")
    public boolean refresh = false;

    @SerializedName("replay_stream_url")
    public ReplayStreamUrl replayStreamUrl;
    @SerializedName("video_model_type")
    public int videoModelType;
    @SerializedName("start_position")
    public StartPosition startPosition;
    @SerializedName("segment_flow_time_list")
    public List<SegmentFlowTime> segmentFlowTimeList;

    /**
     * Nested pair of a time and a location, read from "time" and "loc"; the field name location
     * differs from its key.
     */
    public static class StartPosition {
        @SerializedName("time")
        public long time;

        @SerializedName("loc")
        public long location;
    }

    /**
     * True only when videoModelType is 1; 0, which is the value when the key is absent, and any
     * other value give false.
     */
    public boolean isStreamVideoType() {
        return videoModelType == 1;
    }

    public boolean isSupportSpecialEffectComment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89529);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A null commentSpecialEffectData counts as unsupported, so the nested check runs only
        // when the object is present.
        if (commentSpecialEffectData != null && commentSpecialEffectData.isSupportSpecialEffectComment()) {
            return true;
        }
        return false;
    }
}
