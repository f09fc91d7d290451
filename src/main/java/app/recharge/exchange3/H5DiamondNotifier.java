/*
 * Pushes the current available-diamond count to an H5 page through its BridgeContext each time it
 * receives a value. The Long it receives is ignored. Instead, accept reads the count from the
 * recharge center at that moment and sends it as current_diamond in an h5_diamond_change event.
 */
package app.recharge.exchange3;

import com.bytedance.android.live.recharge.IRechargeService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;

import io.reactivex.functions.Consumer;

import jsbridge.permission.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包变化时向H5推送当前可用钻石数
 */
public class H5DiamondNotifier implements Consumer<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BridgeContext callback;

    public H5DiamondNotifier(H5RechargeHandler handler, BridgeContext bridgeContext) {
        this.callback = bridgeContext;
    }

    @Override
    public void accept(Long value) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 30758).isSupported) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("current_diamond", ServiceLocator.getService(IRechargeService.class).rechargeCenter().getAvailableDiamonds());
            callback.sendEvent("h5_diamond_change", jsonObject);
        }
    }
}
