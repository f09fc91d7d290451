/*
 * Gson model for the open status, open delay time and open URL. toString formats the three fields
 * under the label QueryRpOpenTimeData.
 */
package official.rpopentime;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RpOpenTimeData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("open_status")
    public boolean openStatus;

    @SerializedName("open_delay_time")
    public long openDelayTime;

    @SerializedName("open_url")
    public String openUrl;

    @Override
    public String toString() {
        // When PatchProxy.proxy reports isSupported, its string is returned instead of the
        // formatted one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82127);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "QueryRpOpenTimeData{" +
                "openStatus=" + openStatus +
                ", openDelayTime=" + openDelayTime +
                ", openUrl='" + openUrl + '\'' +
                '}';
    }
}
