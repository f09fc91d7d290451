/*
 * Gson model holding two extension strings, keyed live_core_ext_info and rtc_ext_info.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

public class SwitchSceneData {
    @SerializedName("live_core_ext_info")
    public String liveCoreExtInfo;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
}
