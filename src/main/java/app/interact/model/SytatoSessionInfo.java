/*
 * Describes the state of a link session as mapped from JSON by Gson: a version, counts of linked
 * users and of applicants, the linked members, play modes and member limit, scene and layout, RTC
 * and live core info with their extension strings, and scene settings with their own version.
 */
package app.interact.model;

import app.sytato.model.SytatoMember;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SytatoSessionInfo {
    @SerializedName("version")
    public long version;
    @SerializedName("total_linked")
    public int totalLinked;
    @SerializedName("total_apply")
    public int totalApply;
    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;
    @SerializedName("play_modes")
    public List<Integer> playModes;
    /**
     * Defaults to 1 when the JSON omits max_mc_num.
     */
    @SerializedName("max_mc_num")
    public int maxMcNum = 1;
    /**
     * Bound to the capitalised key "Scene"; Gson matches names exactly, so a lowercase "scene" key
     * would leave this at 0.
     */
    @SerializedName("Scene")
    public int scene;
    @SerializedName("ui_layout")
    public int uiLayout;
    @SerializedName("multi_rtc_info")
    public MultiRtcInfo multiRtcInfo;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    @SerializedName("multi_live_core_info")
    public MultiLiveCoreInfo multiLiveCoreInfo;
    @SerializedName("live_core_ext_info")
    public String liveCoreExtInfo;
    /** The link settings of the scene switched to, and their version (a scene switch's answer). */
    @SerializedName("scene_settings")
    public List<app.pk.model.dto.SytatoSetting> sceneSettings;
    @SerializedName("scene_settings_version")
    public long sceneSettingsVersion;
}
