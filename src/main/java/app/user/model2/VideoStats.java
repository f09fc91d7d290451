/*
 * Gson model of video totals, each a long read from its annotated key. A missing key leaves 0, so
 * a zero count cannot be told apart from an absent one.
 */
package app.user.model2;

import com.google.gson.annotations.SerializedName;

public class VideoStats {
    @SerializedName("video_total_count")
    public long videoTotalCount;
    @SerializedName("video_total_play_count")
    public long videoTotalPlayCount;
    @SerializedName("video_total_favorite_count")
    public long videoTotalFavoriteCount;
    @SerializedName("video_total_share_count")
    public long videoTotalShareCount;
    @SerializedName("video_total_series_count")
    public long videoTotalSeriesCount;
    @SerializedName("variety_show_play_count")
    public long varietyShowPlayCount;
}
