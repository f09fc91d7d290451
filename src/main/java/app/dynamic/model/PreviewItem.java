/*
 * Describes one entry of a preview list parsed by Gson: its item id, release and scheduled times,
 * play count, cover URLs and video title.
 */
package app.dynamic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreviewItem extends BaseModel {

    @SerializedName("item_id")
    public long itemId;

    @SerializedName("release_time")
    public long releaseTime;

    @SerializedName("play_number")
    public long playNumber;

    @SerializedName("scheduled_time")
    public long scheduledTime;

    @SerializedName("cover_urls")
    public List<String> coverUrls;

    @SerializedName("video_title")
    public String videoTitle;


}
