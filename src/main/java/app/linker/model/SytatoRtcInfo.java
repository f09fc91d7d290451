/*
 * Maps RTC settings from one JSON object: app id, sign, extra info, a joinable flag, two ids, an
 * access key, and confluence and vendor codes.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

/**
 * 连麦RTC信息
 */
public class SytatoRtcInfo {

    @SerializedName("rtc_app_id")
    public String rtcAppId;

    @SerializedName("rtc_app_sign")
    public String rtcAppSign;

    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;

    /**
     * False when the key is missing.
     */
    @SerializedName("joinable")
    public boolean joinable;

    /**
     * The JSON key is link_mic_id although the field is named sytaToId; if the field is renamed,
     * the key must stay the same.
     */
    @SerializedName("link_mic_id")
    public long sytaToId;

    @SerializedName("access_key")
    public String accessKey;

    @SerializedName("sytato_id_str")
    public String sytatoIdStr;

    @SerializedName("confluence_type")
    public int confluenceType;

    @SerializedName("vendor")
    public int vendor;
}
