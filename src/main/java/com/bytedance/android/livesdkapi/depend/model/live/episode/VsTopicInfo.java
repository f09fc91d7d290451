/*
 * Gson model of a topic: a cover, a challenge id and name (the name is stored as title), a
 * commerce flag, a play count and an optional SeeTime window.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class VsTopicInfo {

    @SerializedName("cover")
    public ImageModel cover;

    @SerializedName("challenge_id")
    public long challengeId;

    @SerializedName("challenge_name")
    public String title;

    @SerializedName("is_commerce")
    public boolean isCommerce;

    @SerializedName("see_time")
    public SeeTime timePoint;
    /**
     * SeeTime.start and duration are read from "start" and "duration" inside the "see_time"
     * object.
     */
    public static class SeeTime {

        @SerializedName("start")
        public long start;

        @SerializedName("duration")
        public long duration;

    }

    @SerializedName("play_count")
    public long playCount;
}
