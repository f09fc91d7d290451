/*
 * Serves the live room's recharge features: it builds recharge and cash-exchange widgets and
 * dialogs, fetches the diamond list, supplies coin-name marks and registers one JS bridge method.
 * The constructor registers the instance with ServiceLocator under IRechargeService, and other
 * code reaches these methods through that lookup. Most methods begin with a PatchProxy.proxy call;
 * when it reports isSupported, the method returns the proxy's result (or just returns) and skips
 * its own body. The instance state is two exchange dialog fields, which each
 * showExchangeDialogWithCallBack call replaces and their dismiss listeners clear, and two maps
 * filled on first use. Both showRechargeDialogFragment overloads use the tag
 * "RechargeDialogFragment", so a call made while one is already attached shows nothing and returns
 * null.
 */
package com.bytedance.android.live.recharge;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.event3.ViewModelExtensionsKt;
import app.common.util.rx.RxTransformers;
import app.network.api.NetworkManager;
import live.charge.FirstChargePresenter;
import live.charge.ServiceProvider;
import app.live.core.common.recharge.contract.CashExchangeDelegate;
import app.recharge.contract.DiamondListCallback;
import app.recharge.contract.LoadListener;
import app.recharge.contract.PanelHost;
import app.live.recharge.exchange.CashExchangeEntry;
import app.live.cashexchange.dialog.CashExchangeDialog;
import app.live.cashexchange.dialog.GiftExchangeDialog;
import app.recharge.api.FirstChargeDealService;
import app.recharge.api.RechargeEntry;
import app.live.recharge.ExchangeHelper;
import app.live.recharge.TimeConstants;
import app.recharge.exchange3.CrossPlatformRechargeMethod;
import g.a.a.b.m0.exchange.ExchangeType;
import app.recharge.custom.RechargeDialog;
import app.recharge.periodpackage.PeriodPackageDialog;
import app.core.ServiceLocator;
import app.live.room.callback.RechargeParams;
import app.live.recharge2.DiamondListResponse;
import app.live.room.config.CoinNames;
import app.live.config.CashExchangeConfig;
import app.live.room.LiveRoomViewModel;
import app.live.room.VsPlayerContext;
import app.monitor.UserUtils;
import app.prefs.LiveSettingKeys2;
import jsbridge.module.HybridHandler;
import app.service.bridge.JsBridge;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.recharge.api.IRechargeWidget;
import com.bytedance.android.live.recharge.api.RechargeApi;
import com.bytedance.android.live.recharge.widget.CashExchangeWidget;
import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.jsb.IJsMethodsProvideService;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Keep
public class RechargeService implements IRechargeService {
    /**
     * Exchange dialog for the branch where CASH_EXCHANGE_GIFT_SEND_NEW is off. It is kept so a
     * dialog that is still showing can be dismissed before the next one is built, and its dismiss
     * listener sets it back to null.
     */
    public GiftExchangeDialog                      mExchangeDialog;
    /**
     * Exchange dialog for the CASH_EXCHANGE_GIFT_SEND_NEW branch. On the createExchangeOrder paths
     * no dismiss listener is attached, so the field keeps pointing at that dialog until a later
     * call replaces it.
     */
    public CashExchangeDialog                      mExchangeDialogNew;
    /**
     * Fallback map for getHostWalletSetting when the host wallet returns null or a map that is not
     * a HashMap. It is created once and reused, so marks filled in by one call are still present
     * on later calls.
     */
    public Map<String, String>                     hostWalletMap;
    /**
     * Cache built by the first getWalletMarks call. Later changes to LIVE_VCD_COIN_BEAN are not
     * reflected, because the map is never rebuilt.
     */
    public Map<String, String>                     return2HostMarks;
    /**
     * Static redirect passed to the PatchProxy.proxy calls in this class; each anonymous class
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registering in the constructor makes the instance reachable through ServiceLocator as
     * IRechargeService as soon as it is created.
     */
    public RechargeService() {
        ServiceLocator.register(IRechargeService.class, this);
    }

    /**
     * Every call returns the same map. It holds three keys, each mapped to a coin name read once
     * from LIVE_VCD_COIN_BEAN.
     */
    public Map<String, String> getWalletMarks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30419);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }

        if (return2HostMarks == null) {
            return2HostMarks = new HashMap<>();
            CoinNames coinNames = LiveSettingKeys.LIVE_VCD_COIN_BEAN.getValue();
            return2HostMarks.put("vcd_point_mark", coinNames.point);
            return2HostMarks.put("vcd_coin_mark", coinNames.coin);
            return2HostMarks.put("vcd_short_coin_mark", coinNames.shortCoin);
        }
        return return2HostMarks;
    }

    /**
     * Requests the diamond list for a scene and target, with the third API argument fixed at 2,
     * and applies RxTransformers.applySchedulers before subscribing. On success cb receives the
     * response and the duration is reported with status 0. On error cb receives null and the
     * duration is reported with status 1. A null cb is allowed, and the duration is still
     * reported.
     */
    public void getDiamondList(int targetScene, long targetId, DiamondListCallback cb) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(targetScene), Long.valueOf(targetId), cb}, this, changeQuickRedirect, false, 30428).isSupported) {
            return;
        }
        // uptimeMillis is monotonic and ignores wall-clock changes, so the difference measures
        // elapsed time; for example, a start of 1000 and a response at 1350 reports 350 ms.
        final long startTime = SystemClock.uptimeMillis();

        NetworkManager.getInstance().getService(RechargeApi.class)
            .getDiamondList(targetScene, targetId, 2)
            .compose(RxTransformers.applySchedulers())
            .subscribe((Consumer<? super DiamondListResponse>) new Consumer<DiamondListResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(final DiamondListResponse listResponse) {
                    if (PatchProxy.proxy(new Object[]{listResponse}, this, changeQuickRedirect, false, 30416).isSupported) {
                        return;
                    }

                    if (cb != null) {
                        cb.onResult(listResponse);
                    }
                    UserUtils.reportDiamondListDuration(0, SystemClock.uptimeMillis() - startTime, null);

                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(final Throwable t) {
                    if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 30417).isSupported) {
                        return;
                    }
                    if (cb != null) {
                        cb.onResult(null);
                    }
                    UserUtils.reportDiamondListDuration(1, SystemClock.uptimeMillis() - startTime, null);
                }
            });
    }

    /**
     * Returns a new RechargeWidget on each call, so callers never share one.
     */
    public IRechargeWidget getRechargeWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30422);
        if (result.isSupported) {
            return (IRechargeWidget) result.result;
        }

        return new RechargeWidget();
    }

    /**
     * Returns a new CashExchangeWidget on each call.
     */
    public ICashExchangeWidget getCashExchangeWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30427);
        if (result.isSupported) {
            return (ICashExchangeWidget) result.result;
        }

        return new CashExchangeWidget();
    }

    /**
     * Returns null when ServiceProvider has no FirstChargeDealService, so callers must handle a
     * missing fragment.
     */
    public DialogFragment getFirstChargeDealFragment(final Context context, final Bundle data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 30424);
        if (result.isSupported) {
            return (DialogFragment) result.result;
        }

        FirstChargeDealService service = ServiceProvider.getService(FirstChargeDealService.class);
        return (service != null) ? service.create(context, data)
            : null;
    }

    public DialogFragment getPeriodPackageFragment(final Context context, final Bundle data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 30426);
        if (result.isSupported) {
            return (DialogFragment) result.result;
        }

        return PeriodPackageDialog.Companion.newInstance(context, data);
    }

    public DialogFragment getCashExchangeFragment(final Context context, final Bundle data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 30425);
        if (result.isSupported) {
            return (DialogFragment) result.result;
        }

        // The fully qualified name is needed because the imported CashExchangeDialog is a
        // different class, from app.live.cashexchange.dialog.
        return app.recharge.exchange.CashExchangeDialog.Companion.newInstance(context, data);
    }

    /**
     * Returns this package's RechargeCenter singleton, typed as the contract interface.
     */
    public app.recharge.contract.RechargeCenter rechargeCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30429);
        if (result.isSupported) {
            return (app.recharge.contract.RechargeCenter) result.result;
        }
        return RechargeCenter.getInstance();
    }

    /**
     * Starts from the host wallet's map, or from hostWalletMap if that map is null or not a
     * HashMap. Each of the three marks that is missing or empty is then filled from
     * LIVE_VCD_COIN_BEAN. For example, a host map of {vcd_coin_mark: ""} ends up with all three
     * marks from the config. When the host map is a HashMap, that returned map object is written
     * to directly, not copied.
     */
    public Map<String, String> getHostWalletSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30423);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> settingMap = ServiceLocator.getService(IHostWallet.class).getHostWalletSetting();
        if (settingMap == null || !(settingMap instanceof HashMap)) {
            if (hostWalletMap == null) {
                hostWalletMap = new HashMap<>();
            }
            settingMap = hostWalletMap;
        }
        if (TextUtils.isEmpty(settingMap.get("vcd_point_mark"))) {
            settingMap.put("vcd_point_mark", LiveSettingKeys.LIVE_VCD_COIN_BEAN.getValue().point);
        }
        if (TextUtils.isEmpty(settingMap.get("vcd_coin_mark"))) {
            settingMap.put("vcd_coin_mark", LiveSettingKeys.LIVE_VCD_COIN_BEAN.getValue().coin);
        }
        if (TextUtils.isEmpty(settingMap.get("vcd_short_coin_mark"))) {
            settingMap.put("vcd_short_coin_mark", LiveSettingKeys.LIVE_VCD_COIN_BEAN.getValue().shortCoin);
        }
        return settingMap;
    }

    /**
     * Passes all five arguments unchanged, in order, to a new CashExchangeEntry on each call.
     */
    public CashExchangeDelegate getCashExchangeDelegate(final View valueAnimator, final List<View> guildBadge,
                                              final TextView linearLayout, final Function1<Integer, Unit> level, final int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{valueAnimator, guildBadge, linearLayout, level, i}, this, changeQuickRedirect, false, 30433);
        if (result.isSupported) {
            return (CashExchangeDelegate) result.result;
        }
        return new CashExchangeEntry(valueAnimator, guildBadge, linearLayout, level, i);
    }

    /**
     * The returned provider builds a fresh one-entry map on each provideJavaMethods call, mapping
     * "crossplatformOpenLiveRecharge" to a new CrossPlatformRechargeMethod.
     */
    public IJsMethodsProvideService.MethodsProvider getRechargeJsFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30420);
        if (result.isSupported) {
            return (IJsMethodsProvideService.MethodsProvider) result.result;
        }
        return new IJsMethodsProvideService.MethodsProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Map<String, HybridHandler> provideJavaMethods(WeakReference<Context> context, JsBridge jsBridge) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, jsBridge}, this, changeQuickRedirect, false, 30418);
                if (result.isSupported) {
                    return (Map<String, HybridHandler>) result.result;
                }

                Map<String, HybridHandler> methods = new HashMap<>();
                // context.get() yields null once the Context has been collected, and that null is
                // passed to the method as is.
                methods.put("crossplatformOpenLiveRecharge", new CrossPlatformRechargeMethod(context.get(), jsBridge));
                return methods;
            }
        };
    }

    /**
     * Only constructs the dialog; the showRechargeDialogFragment overloads decide whether to show
     * it.
     */
    public DialogFragment createRechargeDialogFragment(Context context, Bundle data, DataCenter dataCenter, RechargeParams callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data, dataCenter, callback}, this, changeQuickRedirect, false, 30421);
        if (result.isSupported) {
            return (DialogFragment) result.result;
        }
        return RechargeDialog.companion.newInstance(context, data, dataCenter, callback);
    }

    /**
     * Returns the class of the widget that getRechargeWidget instantiates.
     */
    @Override
    public Class<? extends Widget> getRechargeWidgetClass() {
        return RechargeWidget.class;
    }

    /**
     * Offers a cash exchange for the diamonds still needed. loadListener is either called directly
     * (the early-exit cases) or handed to a dialog or an exchange order.
     * CASH_EXCHANGE_GIFT_SEND_NEW chooses between CashExchangeDialog and GiftExchangeDialog.
     * Inside the new branch, the optimize setting and the hybrid flag choose between
     * createExchangeOrder, which shows nothing here, and a bound dialog that cannot be cancelled.
     */
    @Override
    public void showExchangeDialogWithCallBack(Context context, ExchangeType type, ImageModel giftIconUrl, long diamondNeed, LoadListener loadListener) {
        if (PatchProxy.proxy(new Object[]{context, type, giftIconUrl, Long.valueOf(diamondNeed), loadListener}, this, changeQuickRedirect, false, 30434).isSupported) {
            return;
        }

        //缺少的钻石数<=0、不满足兑换展示条件或context为空时，直接回调
        if (diamondNeed <= 0 || !ExchangeHelper.INSTANCE.shouldShowExchangeBanner() || context == null) {
            if (loadListener != null) {
                loadListener.onSuccess();
            }
            return;
        }

        if (LiveSettingKeys.CASH_EXCHANGE_GIFT_SEND_NEW.getValue()) {
            // Any previous new-style dialog still showing is dismissed before the field is
            // replaced, so two exchange dialogs do not stack. The old-style mExchangeDialog is not
            // touched in this branch.
            if (mExchangeDialogNew != null && mExchangeDialogNew.isShowing()) {
                mExchangeDialogNew.dismiss();
            }

            CashExchangeConfig config = LiveSettingKeys.CASH_EXCHANGE_OPT_CONFIG.getValue();
            if (config.getOptimizeEnable()) {
                // With the hybrid flag set, the order is created straight away with the needed
                // amount and listener. The frequency check below is skipped on this path.
                if (ExchangeHelper.INSTANCE.getHybridFlag()) {
                    mExchangeDialogNew = new CashExchangeDialog(context);
                    mExchangeDialogNew.createExchangeOrder(diamondNeed, loadListener);
                } else {
                    TimeConstants timeConstants = new TimeConstants();
                    //频率控制内不弹窗，直接回调
                    boolean showPayPopup = timeConstants.frequencyControlDateCheck();
                    if (!showPayPopup) {
                        if (loadListener != null) {
                            loadListener.onSuccess();
                        }
                        return;
                    }

                    mExchangeDialogNew = new CashExchangeDialog(context);
                    // With both cancel options off, the back key and outside touches cannot close
                    // the dialog, so it closes only through its own controls.
                    mExchangeDialogNew.setCancelable(false);
                    mExchangeDialogNew.setCanceledOnTouchOutside(false);
                    mExchangeDialogNew.bindExchangeInfo(type, giftIconUrl, diamondNeed, loadListener);
                    mExchangeDialogNew.show();
                    // The listener is attached after show() and clears the field while it still
                    // holds this dialog, so a closed dialog is not dismissed again on the next call.
                    mExchangeDialogNew.setOnDismissListener(dialogInterface -> {
                        if (mExchangeDialogNew == dialogInterface) {
                            mExchangeDialogNew = null;
                        }
                    });
                }
            } else {
                // With optimization off, the order path runs only when the shown-number setting is
                // greater than 2 and the hybrid flag is set. For example, a value of 3 with the
                // flag set creates an order, while 2 or less always shows the bound dialog.
                if (LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.getValue() > 2 && ExchangeHelper.INSTANCE.getHybridFlag()){
                    mExchangeDialogNew = new CashExchangeDialog(context);
                    mExchangeDialogNew.createExchangeOrder(diamondNeed, loadListener);
                } else {
                    mExchangeDialogNew = new CashExchangeDialog(context);
                    mExchangeDialogNew.setCancelable(false);
                    mExchangeDialogNew.setCanceledOnTouchOutside(false);
                    mExchangeDialogNew.bindExchangeInfo(type, giftIconUrl, diamondNeed, loadListener);
                    mExchangeDialogNew.show();
                    // The identity check stops the listener of an older dialog from clearing a
                    // newer dialog that has since been stored in the field.
                    mExchangeDialogNew.setOnDismissListener(dialogInterface -> {
                        if (mExchangeDialogNew == dialogInterface) {
                            mExchangeDialogNew = null;
                        }
                    });
                }
            }
        } else {
            // Legacy path: there is no frequency check and no hybrid order, so the
            // GiftExchangeDialog is always shown once the early-exit checks pass.
            if (mExchangeDialog != null && mExchangeDialog.isShowing()) {
                mExchangeDialog.dismiss();
            }
            mExchangeDialog = new GiftExchangeDialog(context);
            mExchangeDialog.setCancelable(false);
            mExchangeDialog.setCanceledOnTouchOutside(false);
            mExchangeDialog.bindExchangeInfo(type, giftIconUrl, diamondNeed, loadListener);
            mExchangeDialog.show();
            mExchangeDialog.setOnDismissListener(dialogInterface -> {
                if (mExchangeDialog == dialogInterface) {
                    mExchangeDialog = null;
                }
            });
        }
    }

    /**
     * Needs a FragmentActivity for its support fragment manager; any other context gets null. No
     * DataCenter is passed, so the dialog is built without room data.
     */
    @Override
    public DialogFragment showRechargeDialogFragment(Context context, Bundle data, RechargeParams callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data, callback}, this, changeQuickRedirect, false, 30432);
        if (result.isSupported) {
            return (DialogFragment) result.result;
        }

        if (!(context instanceof FragmentActivity)) {
            return null;
        }

        // The fragment is built before the tag check, so when a dialog with this tag already
        // exists, the new fragment is dropped without being shown.
        DialogFragment fragment = createRechargeDialogFragment(context, data, null, callback);
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.getSupportFragmentManager().findFragmentByTag("RechargeDialogFragment") == null) {
            fragment.show(activity.getSupportFragmentManager(), "RechargeDialogFragment");
            return fragment;
        } else {
            return null;
        }
    }

    /**
     * Room-bound variant. It returns null without showing anything when the context is not a
     * FragmentActivity, when dataCenter is null, or when no LiveRoomViewModel is found for the
     * DataCenter's hash code.
     */
    public DialogFragment showRechargeDialogFragment(Context context, Bundle data, DataCenter dataCenter, RechargeParams callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data, dataCenter, callback}, this, changeQuickRedirect, false, 30430);
        if (result.isSupported) {
            return (DialogFragment) result.result;
        }

        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        if (dataCenter == null) {
            return null;
        }
        LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(dataCenter.hashCode());
        if (liveRoomViewModel == null) {
            return null;
        }
        // When the DataCenter has a VS player context, "is_vs" is set to "1", creating a Bundle if
        // the caller passed null, so the dialog always receives the flag.
        if (VsPlayerContext.findByCenter(dataCenter) != null) {
            if (data == null) {
                data = new Bundle();
            }
            data.putString("is_vs", "1");
        }

        // If the room's recharge context is a RechargeEntry whose gift bag is shown, that entry
        // shows its own dialog and null is returned, even though a dialog did appear.
        PanelHost panelHost = liveRoomViewModel.getRechargeContext().getValue();
        if (panelHost instanceof RechargeEntry && ((RechargeEntry) panelHost).isGiftBagShown()) {
            ((RechargeEntry) panelHost).showDialog(context, null, dataCenter);
            return null;
        }

        DialogFragment fragment = createRechargeDialogFragment(context, data, dataCenter, callback);
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.getSupportFragmentManager().findFragmentByTag("RechargeDialogFragment") == null) {
            fragment.show(activity.getSupportFragmentManager(), "RechargeDialogFragment");
            return fragment;
        } else {
            return null;
        }
    }


    /**
     * Installs FirstChargePresenter::new as the recharge context provider on the LiveRoomViewModel
     * found by class, and does nothing when no such view model is found. getRechargeContext() is
     * the same accessor the DataCenter overload of showRechargeDialogFragment reads its PanelHost
     * from.
     */
    @Override
    public void setOnceLiveRechargeRepository() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30431).isSupported) {
            return;
        }
        LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
        if (liveRoomViewModel != null) {
            liveRoomViewModel.getRechargeContext().provide(FirstChargePresenter::new);
        }
    }
}
