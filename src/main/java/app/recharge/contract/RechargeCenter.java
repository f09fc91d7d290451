package app.recharge.contract;

import com.bytedance.android.live.recharge.model.ExchangeInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Provides the ability of querying available gold.
 */
public interface RechargeCenter {
    void syncFromEnterRoom();

    /**
     * 主动同步钻石数量
     */
    void sync();

    void syncExchangeInfo();

    /**
     * @param candidate the expectation cost
     * @return 钻石是否够消费
     */
    boolean isDiamondAvailable(final long candidate);

    /**
     * Observe available gold.
     * @return An Observable
     */
    Observable<Long> observeWallet();

    /**
     * @return whether the wallet info sync succeeded
     */
    boolean isSyncWalletInfoSuccess();

    /**
     * @return available gold
     */
    long getAvailableDiamonds();

    /**
     * Set available Diamonds
     *
     * @param diamonds The diamond balance
     */
    void setAvailableDiamonds(long diamonds);

    /**
     * Exchange info is offered both as a stream and as a direct getter.
     */
    Observable<ExchangeInfo> observeExchangeInfo();

    ExchangeInfo getExchangeInfo();

    /**
     * Returns nothing; the outcome reaches the caller only through onSuccess or onError.
     */
    void createCashExchangeOrder(
            Boolean isPostIncome,
            HashMap<String, Long> requestParams,
            Consumer<? super Object> onSuccess,
            Consumer<? super Throwable> onError);
}
