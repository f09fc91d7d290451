package app.interact.model;

import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of link-mic connection data. The id arrives both as a number and as a string;
 * sytatoId is an int while rivalSytatoId is a long, so a large own id only fits in sytatoIdStr.
 */
public class SytatoInfo {
    @SerializedName("joinable")
    public boolean joinable;
    @SerializedName("sytato_id")
    public int sytatoId;
    @SerializedName("sytato_id_str")
    public String sytatoIdStr;
    @SerializedName("vendor")
    public int vendor;
    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("rtc_app_id")
    public String rtcAppId;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    @SerializedName("rtc_app_sign")
    public String rtcAppSign;
    @SerializedName("rival_sytato_id")
    public long rivalSytatoId;
    @SerializedName("rival_sytato_id_str")
    public String rivalSytatoIdStr;
    @SerializedName("multi_rtc_info")
    public MultiRtcInfo multiRtcInfo;
    @SerializedName("multi_live_core_info")
    public MultiLiveCoreInfo multiLiveCoreInfo;
    @SerializedName("confluence_type")
    public int confluenceType;
}
