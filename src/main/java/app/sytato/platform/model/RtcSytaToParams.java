/*
 * Gson-mapped parameter set read from snake_case keys. It covers channel and access key, source
 * and target user and room ids, app id, an extra info string, a link type and id, a joinable flag
 * and a confluence type.
 */
package app.sytato.platform.model;

import com.google.gson.annotations.SerializedName;

public class RtcSytaToParams {
    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("from_uid")
    public long fromUid;
    @SerializedName("to_uid")
    public long toUid;
    @SerializedName("to_room_id")
    public long toRoomId;
    @SerializedName("rtc_app_id")
    public String rtcAppId;
    /**
     * Both sytaToId and sytaToIdStr are mapped, from separate keys, so Gson sets each
     * independently.
     */
    @SerializedName("joinable")
    public boolean joinable;
    @SerializedName("from_room_id")
    public long fromRoomId;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    @SerializedName("link_mic_type")
    public int sytaToType;
    /**
     * Declared int, so Gson fails to parse a value outside int range.
     */
    @SerializedName("link_mic_id")
    public int sytaToId;
    @SerializedName("sytato_id_str")
    public String sytaToIdStr;
    @SerializedName("confluence_type")
    public int confluenceType;
}
