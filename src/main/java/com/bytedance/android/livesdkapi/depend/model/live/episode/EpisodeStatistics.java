/*
 * Gson model of counters for one item, keyed by its string id; every count is a long except
 * loseCount and loseCommentCount, which are ints.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeStatistics {
    @SerializedName("play_count")
    public long playCount;

    @SerializedName("comment_count")

    public long commentCount;
    /**
     * The field name shareSount differs from its key "share_count"; Gson maps by the annotation,
     * so the JSON key is what must match.
     */
    @SerializedName("share_count")

    public long shareSount;

    @SerializedName("digg_count")
    public long diggCount;

    @SerializedName("download_count")
    public long downloadCount;

    @SerializedName("forward_count")
    public long forwardCount;

    @SerializedName("lose_count")
    public int loseCount;

    @SerializedName("lose_comment_count")
    public int loseCommentCount;

    @SerializedName("id")
    public String id;
}
