/*
 * Gson model of linker settings: an int audience flag, whether pre-applications are accepted, a
 * list of play-mode ids and a layout config version. toString asks PatchProxy first and otherwise
 * builds a short fallback string.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LinkerDetail {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("enable_audience_sytato")
    public int enableAudienceSytato;

    @SerializedName("accept_audience_pre_apply")
    public boolean acceptAudiencePreApply;

    @SerializedName("linker_play_modes")
    public List<Long> linkerPlayModes;

    @SerializedName("big_party_layout_config_version")
    public int bigPartyLayoutConfigVersion;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89110);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only linkerPlayModes is printed; a null list shows as null.
        return "LinkerDetail{" + ", playModes=" + linkerPlayModes + '}';
    }
}
