/*
 * Describes one video clip of a live session as parsed by Gson: item id, cover image, play count,
 * video id, duration, fragment id and play URL, plus three integer codes, type, status and
 * paid_live_type, that are not interpreted here.
 */
package app.dynamic.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class VideoClip {

    @SerializedName("item_id")
    public long itemId;

    @SerializedName("cover")
    public ImageModel cover;

    @SerializedName("play_number")
    public long playNumber;

    @SerializedName("vid")
    public String videoId;

    @SerializedName("duration")
    public long duration;

    @SerializedName("fragment_id")
    public long fragmentId;

    @SerializedName("play_url")
    public String playUrl;
    @SerializedName("type")
    public int type;

    @SerializedName("status")
    public int status;

    @SerializedName("paid_live_type")
    public int paidLiveType;
}
