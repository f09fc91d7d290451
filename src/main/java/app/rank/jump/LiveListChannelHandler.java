/*
 * Bridge command that opens the sale-rank product list for the channel named in the call's JSON
 * argument. It builds a SaleRankEntranceListener from the bridge context, the shared DataCenter
 * and that channel. It then asks the listener to open the list and returns null to the caller.
 */
package app.rank.jump;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sale.rank.entrance.SaleRankEntranceListener;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import org.json.JSONObject;

public class LiveListChannelHandler extends CommandMethod {
    public DataCenter dataCenter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveListChannelHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public Object invoke(Object obj, BridgeContext context) {
        JSONObject jsonObject = (JSONObject) obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, context}, this, changeQuickRedirect, false, 84006);
        if (result.isSupported) {
            return result.result;
        }

        // optString yields an empty string when "live_list_channel" is missing, so the listener
        // gets an empty channel rather than null.
        SaleRankEntranceListener listener = new SaleRankEntranceListener(context.context, dataCenter, jsonObject.optString("live_list_channel"));
        listener.openProductList();
        return null;
    }
}
