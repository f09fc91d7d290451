/*
 * Handles a recharge request from an H5 page. It reads options from the JSON data, subscribes
 * H5DiamondNotifier to wallet changes for the lifetime of the page's lifecycle owner, posts a
 * TimedMessage built from the options on the EventBus, and finishes the call with code 1. Missing
 * keys, a missing args object or null data all fall back to the same defaults: from 1, "H5" for
 * the three source strings, zero numbers and empty strings.
 */
package app.recharge.exchange3;

import android.text.TextUtils;

import com.bytedance.android.live.recharge.IRechargeService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.common.util.ActivityUtils;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.RxTransformers;
import app.events.EventBus;
import app.live.events.TimedMessage;

import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

public class H5RechargeHandler extends BaseHybridHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 处理H5发起的充值请求
     */
    @Override
    public void handle(Object data, BridgeContext bridgeContext) throws JSONException {
        // data must be a JSONObject or null; the cast happens before the patch check, so any other
        // type throws ClassCastException.
        JSONObject params = (JSONObject) data;
        if (!PatchProxy.proxy(new Object[]{params, bridgeContext}, this, changeQuickRedirect, false, 30759).isSupported) {
            int from;
            String requestPage;
            String type;
            String enterFrom;
            String clickType;
            String chargeReason;
            int chargeType;
            long previousGiftId;
            long previousGiftMoney;
            long previousPayMoney;
            String previousGiftType;
            long moneyDiff;
            if (params != null) {
                type = params.optString("type", "");
                // Only type "new_page" selects from 2; any other value, including a missing key,
                // gives 1.
                from = type.equals("new_page") ? 2 : 1;
                enterFrom = params.optString("enter_from", "H5");
                clickType = params.optString("click_type", "H5");
                JSONObject args = params.optJSONObject("args");
                if (args != null) {
                    chargeReason = args.optString("charge_reason", "H5");
                    // charge_type defaults to 0 when absent or not numeric.
                    chargeType = args.optInt("charge_type");
                    previousGiftId = args.optLong("previous_gift_id", 0L);
                    previousGiftMoney = args.optLong("previous_gift_money", 0L);
                    previousPayMoney = args.optLong("previous_pay_money", 0L);
                    moneyDiff = args.optLong("money_diff", 0L);
                    previousGiftType = args.optString("previous_gift_type", "");
                    requestPage = args.optString("request_page", "");
                } else {
                    previousGiftType = "";
                    chargeReason = "H5";
                    chargeType = 0;
                    requestPage = previousGiftType;
                    previousGiftId = 0L;
                    previousGiftMoney = 0L;
                    moneyDiff = 0L;
                    previousPayMoney = 0L;
                }
            } else {
                moneyDiff = 0;
                previousPayMoney = 0;
                previousGiftMoney = 0;
                previousGiftId = 0;
                chargeType = 0;
                from = 1;
                enterFrom = "H5";
                clickType = enterFrom;
                chargeReason = clickType;
                requestPage = "";
                previousGiftType = requestPage;
            }

            // Subscribed before the message is posted. Each wallet emission makes
            // H5DiamondNotifier push the current diamonds. The subscription is bound through
            // AutoDisposeHelper to the lifecycle owner found for bridgeContext's context, and
            // errors go to RxTransformers.errorConsumer.
            ServiceLocator.getService(IRechargeService.class).rechargeCenter().observeWallet().compose(RxTransformers.applySchedulers()).as(AutoDisposeHelper.bind(ActivityUtils.getLifecycleOwner(bridgeContext.context))).subscribe(new H5DiamondNotifier(this, bridgeContext), RxTransformers.errorConsumer);

            TimedMessage message = new TimedMessage(from, enterFrom, clickType, chargeReason, chargeType);
            // Optional fields are set only for positive numbers or non-empty strings; otherwise
            // the message keeps its own values. A positive money_diff also sets count to 1.
            // Example: {"type":"new_page","args":{"money_diff":300}} yields from 2, "H5" strings,
            // charge type 0, moneyDiff 300 and count 1.
            if (moneyDiff > 0) {
                message.moneyDiff = moneyDiff;
                message.count = 1;
            }

            if (previousGiftId > 0) {
                message.previousGiftId = previousGiftId;
            }

            if (previousGiftMoney > 0) {
                message.previousGiftMoney = previousGiftMoney;
            }

            if (previousPayMoney > 0) {
                message.previousPayMoney = previousPayMoney;
            }

            if (!TextUtils.isEmpty(previousGiftType)) {
                message.previousGiftType = previousGiftType;
            }

            if (!TextUtils.isEmpty(requestPage)) {
                message.requestPage = requestPage;
            }

            EventBus.getInstance().post(message);
            JSONObject result = new JSONObject();
            // Code 1 is returned on every path that reaches here; this method produces no failure
            // code.
            result.put("code", 1);
            this.finishWithResult(result);
        }
    }

    /**
     * 释放
     */
    @Override
    public void release() {
    }
}
