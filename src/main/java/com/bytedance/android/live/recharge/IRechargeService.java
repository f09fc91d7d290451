/*
 * Contract of the recharge module. It exposes the recharge center, the wallet marks and host
 * wallet settings as string maps, the widget and JS-method providers, and factories for the
 * recharge, first-charge, period-package and cash-exchange dialog fragments. Callers obtain it
 * through the locators named below rather than constructing it.
 */
package com.bytedance.android.live.recharge;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Map;

import app.live.Marker;
import app.live.room.callback.RechargeParams;
import app.recharge.contract.DiamondListCallback;
import app.recharge.contract.LoadListener;
import app.recharge.contract.RechargeCenter;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.jsb.IJsMethodsProvideService;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import g.a.a.b.m0.exchange.ExchangeType;

/**
 * The recharge module's service, found through ServiceLocator / ServiceManager; RechargeService
 * implements it.
 */
public interface IRechargeService extends Marker {
    RechargeCenter rechargeCenter();

    Map<String, String> getWalletMarks();

    Map<String, String> getHostWalletSetting();

    ICashExchangeWidget getCashExchangeWidget();

    Class<? extends Widget> getRechargeWidgetClass();

    IJsMethodsProvideService.MethodsProvider getRechargeJsFactory();

    DialogFragment getFirstChargeDealFragment(Context context, Bundle data);

    DialogFragment getPeriodPackageFragment(Context context, Bundle data);

    DialogFragment getCashExchangeFragment(Context context, Bundle data);

    /**
     * Builds a recharge dialog fragment from the Bundle and returns it. The callback receives the
     * recharge parameters.
     */
    DialogFragment showRechargeDialogFragment(Context context, Bundle data, RechargeParams callback);

    /**
     * Same as the overload above, but also takes the room's DataCenter.
     */
    DialogFragment showRechargeDialogFragment(Context context, Bundle data, DataCenter dataCenter, RechargeParams callback);

    /**
     * Opens the exchange dialog for the given type and gift icon, asking for diamondNeed diamonds.
     * Progress is reported through loadListener, not a return value.
     */
    void showExchangeDialogWithCallBack(Context context, ExchangeType type, ImageModel giftIconUrl, long diamondNeed, LoadListener loadListener);

    void setOnceLiveRechargeRepository();

    /**
     * Returns nothing, so the diamond list for the target scene and id can only reach the caller
     * through cb.
     */
    void getDiamondList(int targetScene, long targetId, DiamondListCallback cb);
}
