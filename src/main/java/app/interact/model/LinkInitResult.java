/*
 * Carries the server's answer to a link initialization, mapped from JSON by Gson: RTC vendor and
 * app credentials, extension info strings, own and rival ids in long and string form, play modes,
 * scene and layout, first-init and setting-dot flags, multi RTC and live core info, and camera
 * support. toString, unless a patch redirect answers first, prints a subset of these for logging.
 */
package app.interact.model;

import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.List;

public class LinkInitResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("vendor")
    public int vendor;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_sign")
    public String appSign;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo = "";
    @SerializedName("live_core_ext_info")
    public String liveCoreExtInfo = "";
    @SerializedName("access_key")
    public String accessKey;
    /**
     * Both ids are longs. The string forms carry the full values.
     */
    @SerializedName("sytato_id")
    public long sytatoId;
    @SerializedName("sytato_id_str")
    public String sytatoIdStr;
    @SerializedName("rival_sytato_id")
    public long rivalSytatoId;
    @SerializedName("rival_sytato_id_str")
    public String rivalSytatoIdStr;
    @SerializedName("support_update_link_type")
    public boolean supportUpdateLinkType;
    @SerializedName("play_modes")
    public List<Integer> playModes;
    @SerializedName("scene")
    public int scene;
    @SerializedName("ui_layout")
    public int uiLayout;
    @SerializedName("is_first_init")
    public boolean isFirstInit;
    @SerializedName("show_setting_dot")
    public boolean showSettingDot;

    @SerializedName("multi_rtc_info")
    public MultiRtcInfo multiRtcInfo;
    @SerializedName("multi_live_core_info")
    public MultiLiveCoreInfo multiLiveCoreInfo;
    /** Whether linked guests may turn the camera on in this session. */
    @SerializedName("support_camera")
    public boolean supportCamera;

    public String toString() {
        // A supported patch redirect returns its result here and the rest of the method is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39039);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = LiveUtils.builderOf("LinkInitResult{ liveCoreExtInfo='");
        // liveCoreExtInfo is written through LiveUtils.appendParts together with a closing quote
        // and the next label; rtcExtInfo, the credentials, the ids, vendor, showSettingDot and
        // supportCamera are never printed.
        LiveUtils.appendParts(builder, this.liveCoreExtInfo, '\'', ", isSupportVideo=");
        // The "isSupportVideo" label prints supportUpdateLinkType.
        builder.append(this.supportUpdateLinkType);
        builder.append(", playModes=");
        builder.append(this.playModes);
        builder.append(", scene=");
        builder.append(this.scene);
        builder.append(", UILayout=");
        builder.append(this.uiLayout);
        builder.append(", isFirstInit=");
        builder.append(this.isFirstInit);
        builder.append(", multiRtcInfo=");
        Object rtcInfo = this.multiRtcInfo;
        // A null multiRtcInfo is swapped for the literal "null", which gives the same text
        // StringBuilder.append prints for a null object.
        if (rtcInfo == null) {
            rtcInfo = "null";
        }
        builder.append(rtcInfo);
        builder.append(", multiLiveCoreInfo=");
        MultiLiveCoreInfo liveCoreInfo = this.multiLiveCoreInfo;
        // Same null handling for the live core info, written as a conditional expression.
        builder.append(liveCoreInfo != null ? (Object) liveCoreInfo : "null");
        builder.append('}');
        return builder.toString();
    }
}
