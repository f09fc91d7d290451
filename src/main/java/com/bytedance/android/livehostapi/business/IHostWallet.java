package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.depend.model.wallet.DetailChargeDeal;
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.live.Marker;
import app.live.marker2.OrderPayCallback;
import app.live.marker2.PayCallback;
import app.live.recharge2.OrderForm;
import io.reactivex.Single;

/**
 * The host's wallet and payment as the live SDK uses them: recharge orders, third-party pay and
 * verification, the wallet pages and the cash desks. The host registers its implementation
 * (app.live.bridge2.HostWallet) under this type.
 */
public interface IHostWallet extends Marker {
    void createOrderAndPay(Activity activity, DetailChargeDeal deal, OrderPayCallback callback);

    void payWithAli(Activity activity, OrderForm order, c result);

    void payWithWX(Context context, OrderForm order, c result);

    void closePay();

    void cjPay(Context context, String token, String source, Map<String, String> payParams, String scene, Map<String, String> extraParams, Map<String, String> logParams, PayCallback callback);

    Fragment getWalletFragment(Context context, Bundle bundle);

    Fragment getCoinFragment(Context context, Bundle bundle);

    Fragment getChangeFragment(Context context, Bundle bundle);

    Fragment getWalletChargeFragment(Context context, Bundle bundle);

    void openWalletChange(Context context, Bundle bundle);

    void openBillingProxyActivity(Context context, Bundle bundle);

    void verifyWithAli(Activity activity, String authInfo, b result);

    Map<String, String> getHostWalletSetting();

    void openCJH5Page(Context context, String url);

    void startCJBackgroundTask(Context context);

    void setCJStatisticCallback();

    String getCJAppId();

    String getCJMerchantId();

    void openH5CashDesk(Context context, JSONObject payInfo, JSONObject extraInfo, String url, int height, boolean fullScreen, String source, PayCallback callback);

    void openCJWithdrawCacheDesk(Context context, String appId, String merchantId, String params, String source);

    void openH5ModalView(Context context, String url, int height, boolean cancelable, String title, int mode);

    /** The store's billing client, or null when the host has none. */
    a getBillingClient(d purchasesUpdatedListener);

    /** Asks the user to pass the listed withdraw verifications; each item maps to whether it passed. */
    Single<Map<String, Boolean>> verifyWithDrawCertification(Activity activity, String scene, List<String> items);

    /** A billing client of the store. */
    interface a {
    }

    /** Receives the result of an Alipay verification. */
    interface b {
    }

    /** Receives the result of a payment. */
    interface c {
        /** Status 1 paid, 2 cancelled, 3 failed, with the wallet's message. */
        default void onPayResult(WalletPayResult result) {
        }
    }

    /** Told when the store's purchases change. */
    interface d {
    }
}
