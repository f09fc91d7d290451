/*
 * Holds channel data mapped by Gson from the JSON keys named in each SerializedName annotation.
 * Keys missing from the JSON leave the Java defaults of zero, false or null.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.live.model3.TagInfo;

public class ChannelInfo {

    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("scene")
    public int scene;
    @SerializedName("vendor")
    public int vendor;
    @SerializedName("rtc_push_stream")
    public boolean rtcPushStream;
    @SerializedName("rtc_join_channel")
    public boolean rtcJoinChannel;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    @SerializedName("sytato_id_str")
    public String sytatoIdStr;
    @SerializedName("sign_extra")
    public String signExtra;
    /**
     * Room tags and user tags are separate lists of the same TagInfo type, and either one stays
     * null when its key is absent.
     */
    @SerializedName("room_tags")
    public List<TagInfo> roomTags;
    @SerializedName("user_tags")
    public List<TagInfo> userTags;
    @SerializedName("recommend_reason")
    public String recommendReason;
}
