package app.interact.model;

import com.google.gson.annotations.SerializedName;

/**
 * Both numeric and string forms of the link ids are kept; sytaToId is int while rivalSytaToId is
 * long.
 */
public class SytaToConfig {
    /**
     * 是否可以连线
     */
    @SerializedName("joinable")
    public boolean joinable;

    /**
     * 连麦 ID
     */
    @SerializedName("link_mic_id")
    public int sytaToId;

    @SerializedName("sytato_id_str")
    public String sytaToIdStr;

    /**
     * 对端连麦 ID
     */
    @SerializedName("rival_sytato_id")
    public long rivalSytaToId;

    @SerializedName("rival_sytato_id_str")
    public String rivalSytaToIdStr;

    /**
     * rtc appid
     */
    @SerializedName("rtc_app_id")
    public String rtcAppId;

    /**
     * rtc 房间内附加信息
     */
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    /**
     * accessKey
     */
    @SerializedName("access_key")
    public String accessKey;

    @SerializedName("biz_join_channel")
    public boolean bizJoinChannel;

    @SerializedName("confluence_type")
    public int confluenceType;
}
