/*
 * Bridge command that reports whether a commerce button is attached for the audience or for the
 * anchor, read from two flags in the shared DataCenter. The answer is a JSON object that holds
 * "data": true when either flag is set. Otherwise the object is empty, which is also the case when
 * no DataCenter was supplied.
 */
package app.rank.jump;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceBtnAttachHandler extends CommandMethod {
    public DataCenter dataCenter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommerceBtnAttachHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public Object invoke(Object obj, BridgeContext context) throws JSONException {
        // The argument is cast to JSONObject here, before any patch check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{(JSONObject) obj, context}, this, changeQuickRedirect, false, 84005);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }

        JSONObject result = new JSONObject();
        if (this.dataCenter != null) {
            // Boolean.FALSE is passed as the default value for each flag lookup.
            boolean audBtnAttach = this.dataCenter.get("DATA_COMMERCE_COMPAT_AUDIENCE_BTN_ATTACH", Boolean.FALSE);
            boolean anchorBtnAttach = this.dataCenter.get("DATA_COMMERCE_COMPAT_ANCHOR_BTN_ATTACH", Boolean.FALSE);
            if (audBtnAttach || anchorBtnAttach) {
                // When neither flag is set, "data" is left absent rather than set to false, so
                // callers read a missing key as false.
                result.put("data", true);
            }
        }
        return result;
    }
}
