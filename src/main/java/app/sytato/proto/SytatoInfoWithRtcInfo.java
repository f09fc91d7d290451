/*
 * Gson-mapped holder for link-session data: the version, scene and play modes, the linked users,
 * the main and backup anchor SytatoInfo entries, the vendor and two capability flags. Its only
 * behavior is toString, which gives a short summary.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoMember;
import app.common.text.StringBuilderUtils;

import java.util.List;

public class SytatoInfoWithRtcInfo {
    /**
     * PatchProxy reads this static redirect on each toString call; the normal body runs when no
     * redirect handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("version")
    public long version;
    @SerializedName("scene")
    public int scene;
    @SerializedName("play_modes")
    public List<Integer> playModes;
    @SerializedName("live_core_ext_info")
    public String liveCoreExtInfo;
    @SerializedName("linked_user")
    public List<SytatoMember> linkedUsers;
    @SerializedName("main_anchor_sytato_info")
    public SytatoInfo mainAnchorSytatoInfo;
    @SerializedName("backup_anchor_sytato_info")
    public SytatoInfo backupAnchorSytatoInfo;
    @SerializedName("vendor")
    public int vendor;
    @SerializedName("support_update_link_type")
    public boolean supportUpdateLinkType;
    @SerializedName("support_camera")
    public boolean supportCamera;

    @Override
    public String toString() {
        // When a redirect handles this method id, its result is returned and the summary below is
        // never built.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80554);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Only scene and playModes are printed. For example, scene 2 with an ArrayList of 1 and 3
        // gives "SytatoInfoWithRtcInfoData{scene=2, playModes=[1, 3]}".
        StringBuilder sb = StringBuilderUtils.newBuilder("SytatoInfoWithRtcInfoData{scene=");
        sb.append(this.scene);
        sb.append(", playModes=").append(this.playModes);
        sb.append('}');
        return sb.toString();
    }
}
