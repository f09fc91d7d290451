/*
 * The Gson-mapped state of a seat (position, status, verify status, active name), which can be
 * compared against a LinkPlayerInfo to see whether the shown player state differs.
 */
package app.sytato.model;

import android.text.TextUtils;

import app.sytato.platform.model.LinkPlayerInfo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SeatState {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("position")
    public int position;
    @SerializedName("status")
    public int status;
    @SerializedName("verify_status")
    public int verifyStatus;
    @SerializedName("active_name")
    public String activeName;

    /**
     * Returns true when status, activeName or verifyStatus differs; position is not compared. A
     * null argument gives false. TextUtils.equals treats two null names as equal. Example: status
     * 1 and 1, names "a" and "a", verifyStatus 0 against 1 gives true.
     */
    public boolean isChanged(LinkPlayerInfo linkPlayerInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{linkPlayerInfo}, this, changeQuickRedirect, false, 18713);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (linkPlayerInfo == null) {
            return false;
        }
        return (status == linkPlayerInfo.status && TextUtils.equals(activeName, linkPlayerInfo.activeName) && verifyStatus == linkPlayerInfo.verifyStatus) ? false : true;
    }
}
