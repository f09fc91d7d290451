/*
 * Fills load type, host and protocol from one download-info JSON object; StreamInfo calls it once
 * per array entry.
 */
package net.lorlenor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class DownInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String loadType;
    public String host;
    public String protocol;

    public void parse(JSONObject data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 120486).isSupported) {
            return;
        }
        // A null object returns early and leaves all three fields as they were.
        if (data == null) {
            return;
        }
        data.optInt("trackType");
        data.optLong("size");
        data.optLong("costTime");
        data.optLong("timestamp");
        // optString yields "" for missing keys, so fields become empty rather than null. Example:
        // {"host":"h"} gives host "h", loadType "" and protocol "".
        loadType = data.optString("loadType");
        host = data.optString("host");
        data.optLong("rtt");
        data.optLong("last_data_recv");
        protocol = data.optString("protocol");
    }
}
