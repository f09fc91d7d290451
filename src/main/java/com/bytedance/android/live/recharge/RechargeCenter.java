/*
 * Keeps the logged-in user's diamond wallet and cash exchange state in one shared instance, loads
 * both from the network and pushes each refresh to subscribers. sync fetches wallet info, replaces
 * walletInfo, emits the diamond count on walletSubject and reports timing. syncExchangeInfo builds
 * a new ExchangeInfo from the income response and emits it on mExchangeInfoSubject, while
 * createCashExchangeOrder passes order results to caller callbacks. syncFromEnterRoom can gate
 * sync on the current room allowing gifts and on a persisted minimum interval between requests.
 * Wallet reads and writes return defaults or do nothing when no user is logged in.
 */
package com.bytedance.android.live.recharge;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.bytedance.android.live.recharge.api.RechargeApi;
import com.bytedance.android.live.recharge.exchange.api.CashExchangeApi;
import com.bytedance.android.live.recharge.exchange.model.IncomeExchangeOrder;
import com.bytedance.android.live.recharge.exchange.model.IncomeInfo;
import com.bytedance.android.live.recharge.model.ExchangeInfo;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletInfo;

import app.event3.ViewModelExtensionsKt;
import app.loading.ApiException;
import app.monitor.MetricNames;
import app.monitor.MonitorReporter;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import recharge.roominfo.RoomInfoFiller;
import app.prefs.LiveSettingKeys2;
import app.live.room.LiveRoomViewModel;
import app.live.stats.EventTracker;
import app.logging.LogUtils;
import app.monitor.UserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

/**
 * 充值中心实现。
 */
@Keep
public class RechargeCenter implements app.recharge.contract.RechargeCenter {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile RechargeCenter sInstance;
    /**
     * Holds -1 in its first two fields and zeros elsewhere until a successful syncExchangeInfo
     * replaces the whole object.
     */
    public ExchangeInfo mExchangeInfo;
    public WalletInfo walletInfo;

    /**
     * PublishSubject, so a subscriber only gets diamond counts emitted after it subscribes, not
     * the current value; call getAvailableDiamonds for that.
     */
    public Subject<Long> walletSubject;
    public Subject<ExchangeInfo> mExchangeInfoSubject;

    /**
     * Set to true only by a successful sync response and never reset here, so it reports whether
     * any sync has succeeded in this instance's lifetime.
     */
    public boolean syncWalletInfoSuccess;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static app.recharge.contract.RechargeCenter getInstance() {
        if (sInstance == null) {
            synchronized (RechargeCenter.class) {
                if (sInstance == null) {
                    sInstance = new RechargeCenter();
                }
            }
        }
        return sInstance;
    }

    public RechargeCenter() {
        mExchangeInfo = new ExchangeInfo(-1, -1, false, null, 0, 0, 0);
        walletInfo = new WalletInfo();
        walletSubject = PublishSubject.create();
        mExchangeInfoSubject = PublishSubject.create();
        syncWalletInfoSuccess = false;
    }

    @Override
    public long getAvailableDiamonds() {
        // Logged-out users always see 0, whatever walletInfo still holds from an earlier session.
        if (!userLogin()) {
            return 0;
        }

        return walletInfo.getDiamond();
    }

    @Override
    public void setAvailableDiamonds(long diamonds) {
        if (!userLogin()) {
            return;
        }

        walletInfo.setDiamond(diamonds);
        // Emits the value read back through getAvailableDiamonds, which equals the value just set
        // because login was checked above.
        walletSubject.onNext(getAvailableDiamonds());
    }

    @Override
    public boolean isDiamondAvailable(long diamonds) {
        if (!userLogin()) {
            return false;
        }

        // Equal amounts pass: with 100 diamonds, asking for 100 gives !(100 < 100), which is true,
        // while asking for 101 gives false.
        return !(walletInfo.getDiamond() < diamonds);
    }

    @Override
    public boolean isSyncWalletInfoSuccess() {
        return syncWalletInfoSuccess;
    }

    @Override
    public Observable<Long> observeWallet() {
        // Delivers emissions on the Android main thread whichever thread called onNext.
        return walletSubject.observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("CheckResult")
    @Override
    public void sync() {
        if (!userLogin()) {
            return;
        }

        // Uptime is taken before the request so both callbacks can report how long the round trip
        // took.
        long timeStart = SystemClock.uptimeMillis();
        NetworkManager.getInstance()
                .getService(RechargeApi.class)
                .getWalletInfo(ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid())
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        new Consumer<ApiResponse<WalletInfo>>() {
                            @Override
                            public void accept(ApiResponse<WalletInfo> response) {
                                WalletInfo data = response.data;
                                if (data != null) {
                                    // A response with null data keeps the previous wallet, yet the
                                    // code below still emits its count and marks the sync as
                                    // successful.
                                    walletInfo = data;
                                }

                                walletSubject.onNext(getAvailableDiamonds());
                                syncWalletInfoSuccess = true;
                                UserUtils.reportSyncResult(0, SystemClock.uptimeMillis() - timeStart, null);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable exception) {
                                HashMap<String, Object> extra = new HashMap<>();
                                extra.put("error_msg", exception.getMessage());
                                // Only ApiException carries a server error code; any other failure
                                // is reported with the fixed code -16.
                                extra.put("error_code", exception instanceof ApiException ? ((ApiException) exception).getErrorCode() : -16);

                                long duration = SystemClock.uptimeMillis() - timeStart;
                                MonitorReporter.report(MetricNames.withErrorSuffix("garvinia_charge_current_diamond_status"), 1, duration, extra);
                                // The same failure goes to two reports: the monitor metric above
                                // and the sync result with status 1, where success uses status 0.
                                UserUtils.reportSyncResult(1, SystemClock.uptimeMillis() - timeStart, extra);
                            }
                        }
                );
    }

    @Override
    public ExchangeInfo getExchangeInfo() {
        return mExchangeInfo;
    }

    @Override
    public Observable<ExchangeInfo> observeExchangeInfo() {
        return mExchangeInfoSubject.observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("CheckResult")
    @Override
    public void syncExchangeInfo() {
        // Unlike sync, this runs without a login check.
        NetworkManager.getInstance().getService(CashExchangeApi.class)
                .getIncomeInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        new Consumer<IncomeInfo>() {
                            @Override
                            public void accept(IncomeInfo incomeInfo) {
                                // A null response or null data changes nothing: no new
                                // ExchangeInfo, no success report and no emission.
                                if (incomeInfo != null && incomeInfo.getData() != null) {
                                    if (incomeInfo.getData().getRebateData() != null && incomeInfo.getData().getRebateData().getRebateLimit() != null) {
                                        // The second field is the cash balance divided by ten and
                                        // cut to an int, so a balance of 125 gives 12.5f and then
                                        // 12.
                                        mExchangeInfo = new ExchangeInfo(incomeInfo.getData().getCashBalance(),
                                                (int) (incomeInfo.getData().getCashBalance() / 10.0f),
                                                parseFirstCashExchange(incomeInfo),
                                                incomeInfo.getData().getFlameTitle(),
                                                incomeInfo.getData().getRebateData().getRebateLimit(),
                                                incomeInfo.getData().getRebateData().getGiftAmount(),
                                                incomeInfo.getData().getRebateData().getLeftAmount());
                                    } else {
                                        // Without rebate data or a rebate limit, the three rebate
                                        // fields are set to 0 while balance, derived value,
                                        // first-exchange flag and title still come from the
                                        // response.
                                        mExchangeInfo = new ExchangeInfo(incomeInfo.getData().getCashBalance(),
                                                (int) (incomeInfo.getData().getCashBalance() / 10.0f),
                                                parseFirstCashExchange(incomeInfo),
                                                incomeInfo.getData().getFlameTitle(),
                                                0,
                                                0,
                                                0);
                                    }
                                    Integer cashBalance = incomeInfo.getData().getCashBalance();
                                    HashMap<String, Object> extra = new HashMap<>();
                                    RoomInfoFiller.INSTANCE.fillRoomInfo(extra);
                                    extra.put("cash_balance", String.valueOf(cashBalance));
                                    MonitorReporter.report("garvinia_income_exchange_success", 0, extra);
                                    LogUtils.info("garvinia_exchange", extra.toString());
                                    // Subscribers get the new ExchangeInfo only after the success
                                    // report and log have been written.
                                    mExchangeInfoSubject.onNext(mExchangeInfo);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                HashMap<String, Object> extra = new HashMap<>();
                                RoomInfoFiller.INSTANCE.fillRoomInfo(extra);
                                // Other throwable types are reported with room info only, without
                                // error code or message.
                                if (throwable instanceof ApiException) {
                                    extra.put("error_code", String.valueOf(((ApiException) throwable).getErrorCode()));
                                    extra.put("error_message", String.valueOf(throwable.getMessage()));
                                }
                                // Reported under the same error name as order creation failures,
                                // told apart by the value 11 here against 12 there.
                                MonitorReporter.report("garvinia_income_exchange_error", 11, extra);
                                LogUtils.info("garvinia_exchange", extra.toString());
                            }
                        }
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void createCashExchangeOrder(Boolean show, HashMap<String, Long> params, final Consumer<? super Object> onSuccess, final Consumer<? super Throwable> onError) {
        NetworkManager.getInstance().getService(CashExchangeApi.class)
                .createIncomeOrder(params)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<ApiResponse<IncomeExchangeOrder>>() {
                               @Override
                               public void accept(ApiResponse<IncomeExchangeOrder> incomeExchangeOrderApiResponse) throws Exception {
                                   // A null response calls neither callback and logs nothing.
                                   if (incomeExchangeOrderApiResponse != null) {
                                       // The caller is told before the success report, so an
                                       // exception thrown by onSuccess skips the report and log
                                       // below.
                                       onSuccess.accept(incomeExchangeOrderApiResponse);
                                       IncomeExchangeOrder order = incomeExchangeOrderApiResponse.data;
                                       HashMap<String, Object> extra = new HashMap<>();
                                       RoomInfoFiller.INSTANCE.fillRoomInfo(extra);
                                       // Each field falls back to the string "null" when the order
                                       // data is missing, so the report keeps the same keys.
                                       extra.put("order_id", String.valueOf(order != null ? order.getOrderId() : null));
                                       extra.put("extra", String.valueOf(order != null ? order.getExtra() : null));
                                       extra.put("rebateCoins", String.valueOf(order != null ? Integer.valueOf(order.getRebateAmount()) : null));
                                       MonitorReporter.report("garvinia_income_exchange_success", 0, extra);
                                       LogUtils.info("garvinia_exchange", extra.toString());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // The caller's error callback runs first; an exception it
                                   // throws skips the error report below.
                                   onError.accept(throwable);
                                   HashMap<String, Object> extra = new HashMap<>();
                                   RoomInfoFiller.INSTANCE.fillRoomInfo(extra);
                                   if (throwable instanceof ApiException) {
                                       extra.put("error_code", String.valueOf(((ApiException) throwable).getErrorCode()));
                                       extra.put("error_message", String.valueOf(throwable.getMessage()));
                                   }
                                   MonitorReporter.report("garvinia_income_exchange_error", 12, extra);
                                   LogUtils.info("garvinia_exchange", extra.toString());
                               }
                           }
                );
    }

    /**
     * Returns false when the response or its extra block is missing, otherwise the first-exchange
     * flag from extra.
     */
    private boolean parseFirstCashExchange(IncomeInfo incomeInfo) {
        boolean isFirstExchange = false;
        if (incomeInfo != null && incomeInfo.getExtra() != null) {
            isFirstExchange = incomeInfo.getExtra().getFirstIncomeExchange();
        }

        return isFirstExchange;
    }

    /**
     * 周期获取钱包信息
     */
    @Override
    public void syncFromEnterRoom() {
        // With this setting off the room checks are skipped entirely and only login and the
        // request interval gate the sync.
        if (LiveSettingKeys.LIVE_ENABLE_GIFT_WALLET_INFO_SWITCH.getValue()) {
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
            // No view model, no current-room holder or no room value means there is no room to
            // check, so nothing is synced.
            if (liveRoomViewModel == null ||
                    liveRoomViewModel.getCurrentRoom() == null ||
                    liveRoomViewModel.getCurrentRoom().getValue() == null) {
                return;
            }

            Room room = liveRoomViewModel.getCurrentRoom().getValue();
            // A room without auth status, or one whose auth status disables gifts, skips the
            // wallet sync.
            if (room.getRoomAuthStatus() == null || !room.getRoomAuthStatus().enableGift) {
                return;
            }
        }

        // The login check runs before the interval check, so a logged-out user never causes a
        // timestamp to be stored.
        if (!userLogin() || !isNeedSyncWalletInfo()) {
            return;
        }

        sync();
    }

    private boolean isNeedSyncWalletInfo() {
        // 请求间隔，单位为分钟，0 表示不限制
        int intervalTime = LiveSettingKeys.LIVE_WALLET_INFO_REQUEST_TIME.getValue();
        // Zero disables throttling, and no timestamp is stored in that case.
        if (intervalTime == 0) return true;

        long lastReqTime = LiveSettingKeys2.ROOM_WALLET_INFO_REQUEST_TIME.getValue();
        long now = System.currentTimeMillis();

        // A stored time of zero or less counts as no earlier request: the current time is saved
        // and the request is allowed.
        if (lastReqTime <= 0) {
            LiveSettingKeys2.ROOM_WALLET_INFO_REQUEST_TIME.setValue(now);
            return true;
        }

        // The minutes are widened to long milliseconds before comparing; with an interval of 5, a
        // request is allowed once 300000 ms have passed since the stored time.
        if (now - lastReqTime >= intervalTime * 60L * 1000L) {
            // The stored time moves forward only when a request is allowed, so blocked attempts do
            // not push the next allowed time further out.
            LiveSettingKeys2.ROOM_WALLET_INFO_REQUEST_TIME.setValue(now);
            return true;
        }

        // Each blocked attempt is logged as an event before returning false.
        EventTracker.getInstance().sendLog("livesdk_wallet_info_request_intercept", null);

        return false;
    }

    /**
     * Reads login state from the user service on every call, not from a cached value.
     */
    private boolean userLogin() {
        return ServiceLocator.getService(IUserService.class).user().isLogin();
    }
}
