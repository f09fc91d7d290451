/*
 * Holds the cash exchange screen's state in LiveData and runs two request flows, one that loads
 * the diamond list and one that creates an exchange order. Each flow posts numbered StateBean
 * values so observers can follow progress. On failure the StateBean also carries the throwable.
 * The list request is kept in disposables and cancelled in onCleared. The order request is handed
 * to the recharge center through callbacks and is not tracked here.
 */
package app.recharge.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.live.recharge2.ChargeDeal
import app.live.recharge2.DiamondListResponse
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import recharge.format.ExchangeTracker
import recharge.roominfo.RoomInfoFiller
import app.live.cashexchange.state.StateBean
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.exchange.api.CashExchangeApi
import com.bytedance.android.live.recharge.model.ExchangeInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class CashExchangeViewModel : ViewModel() {

    val disposables = CompositeDisposable()
    private val stateLiveData by lazy { MutableLiveData<StateBean>() }
    val exchangeInfoLiveData by lazy { MutableLiveData<ExchangeInfo>() }
    private val exchangeListLiveData by lazy { MutableLiveData<List<ChargeDeal>>() }

    val balanceLiveData by lazy { MutableLiveData<Long>() }
    private val givenDiamondLiveData by lazy { MutableLiveData<Long>() }
    /**
     * Sent as the source page when a successful exchange is tracked, so callers should set it
     * before creating an order.
     */
    var sourcePage = "live_detail"

    fun exchangeListLiveData(): MutableLiveData<List<ChargeDeal>> {
        return exchangeListLiveData
    }

    fun stateLiveData(): MutableLiveData<StateBean> {
        return stateLiveData
    }
    fun exchangeInfoLiveData(): MutableLiveData<ExchangeInfo> {
        return exchangeInfoLiveData
    }

    fun balanceLiveData(): MutableLiveData<Long> {
        return balanceLiveData
    }

    fun givenDiamondLiveData(): MutableLiveData<Long> {
        return givenDiamondLiveData
    }

    // States: 4 = creating order, 5 = order created, 6 = order failed
    fun createExchangeOrder(diamondCount: Long, givenDiamondCount: Long, payType: Int, eventModule: String?) {
        // postValue lets this run from any thread, and state 4 is queued before any result from
        // the request.
        stateLiveData().postValue(StateBean(4))
        val rechargeService = ServiceManager.getService(IRechargeService::class.java)
        // The two diamond counts go to the recharge center together with fixed zero values for
        // currency, source and account type.
        rechargeService.rechargeCenter().createCashExchangeOrder(true, hashMapOf(
                Pair("diamond_count", diamondCount),
                Pair("given_diamond_count", givenDiamondCount),
                Pair("currency", 0L),
                Pair("source", 0L),
                Pair("account_type", 0L)
        ), Consumer {
            val isPayResult = it is ApiResponse2<*>
            stateLiveData().postValue(StateBean(5))
            // Tracks the total of both counts, so 100 bought plus 10 given reports 110, and passes
            // the given count again on its own.
            ExchangeTracker.trackRechargeSuccess(sourcePage,diamondCount + givenDiamondCount,payType,eventModule,givenDiamondCount)
        }, Consumer {
            val throwable: Throwable? = it
            stateLiveData().postValue(StateBean(6, throwable))
        })
    }

    /**
     * Starts two refreshes on the recharge center in this order, and nothing here waits for either
     * result.
     */
    fun syncRechargeData() {
        ServiceManager.getService(IRechargeService::class.java).rechargeCenter().sync()
        ServiceManager.getService(IRechargeService::class.java).rechargeCenter().syncExchangeInfo()
    }

    // States: 1 = loading list, 2 = list loaded, 3 = list failed
    fun loadExchangeList() {
        stateLiveData().postValue(StateBean(1))
        // Passes 2 to the list request and runs it on the schedulers from RxTransformers. The
        // subscription is added to disposables so onCleared can cancel it.
        disposables.add((NetworkManager.getInstance().getService(CashExchangeApi::class.java).getCashExchangeDiamondList(2))
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        Consumer<DiamondListResponse> { response ->
                            if (response != null) {
                                // The list is queued before state 2. A null response posts nothing
                                // and leaves the state at 1.
                                exchangeListLiveData().postValue(response.diamondList)
                                stateLiveData().postValue(StateBean(2))
                                RoomInfoFiller.fillIncomeExChange(response.diamondList)
                            }
                        },
                        Consumer<Throwable> { throwable ->
                            stateLiveData().postValue(StateBean(3, throwable))
                            RoomInfoFiller.fillIncomeExChange2(throwable)
                        }))
    }


    override fun onCleared() {
        // clear() disposes the pending list request but leaves the container usable. It does not
        // stop order callbacks, since those are not tracked here.
        disposables.clear()
    }
}
