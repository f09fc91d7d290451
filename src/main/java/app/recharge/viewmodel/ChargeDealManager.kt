/*
 * Builds recharge orders and fetches the diamond price list for a live room, acting as the
 * SceneRequestCallbacks implementation. dispatchAction turns a ChargeDeal into a DetailChargeDeal
 * tied to the room held in dataCenter and hands it to observers through chargeDealLiveData rather
 * than returning it. dispatchRequest calls RechargeApi.getDiamondList and routes the result to the
 * caller's callbacks through the two nested consumers, which also report how long the request
 * took. Subscriptions are collected in disposables.
 */
package app.recharge.viewmodel

import android.os.SystemClock
import app.common.util.rx.RxTransformers
import app.live.sdk.base.network.LiveClient
import app.live.recharge.ChargeDealFactory
import g.a.a.b.m0.wallet.PayResultBase
import app.monitor.UserUtils
import live.interact.scene.SceneRequestCallbacks
import app.live.recharge2.ChargeDeal
import app.live.recharge2.DiamondListResponse
import app.live.marker2.OrderPayCallback
import com.bytedance.android.live.recharge.api.RechargeApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.wallet.DetailChargeDeal
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.HashMap

class ChargeDealManager(@JvmField val dataCenter: DataCenter) : SceneRequestCallbacks {

    /**
     * Replaced with a new empty PayResultBase on every dispatchAction call.
     */
    @JvmField
    var dealListener: OrderPayCallback? = null
    @JvmField
    val disposables = CompositeDisposable()
    @JvmField
    val chargeDealLiveData = NextLiveData<DetailChargeDeal>()

    public override fun dispatchAction(
        chargeDeal: ChargeDeal,
        onSuccess: Function0<Unit>,
        onFail: Function0<Unit>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    chargeDeal,
                    onSuccess,
                    onFail
                ), this, changeQuickRedirect, false, 31376
            ).isSupported
        ) {
            return
        }
        val room = this.dataCenter.get<Room>("data_room", null)
        // A missing room yields room id 0, so the deal is still built and posted.
        val roomId: Long = room?.id ?: 0L
        val extraParams = HashMap<String, String>()
        // The reward diamond count travels as a string extra, so 60 becomes "60".
        extraParams.put("given_scores", chargeDeal.rewardDiamondCount.toString())
        // only the arguments given here are passed, the others keep their defaults
        val deal = ChargeDealFactory.createChargeDeal(
            roomId,
            "live_detail",
            0,
            chargeDeal,
            extraData = extraParams
        )
        this.dealListener = object : PayResultBase() {}
        deal.chargeReason = "no_recharge_gift"
        // The charge reason is set before posting, so observers receive the deal already complete.
        chargeDealLiveData.postValue(deal)
   }

    public override fun dispatchRequest(
        type: Int,
        onNext: Function1<DiamondListResponse, Unit>,
        onError: Function1<Throwable, Unit>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(type, onNext, onError),
                this,
                changeQuickRedirect,
                false,
                31377
            ).isSupported
        ) {
            return
        }
        // Taken before subscribing so the reported duration covers the whole request, and
        // uptimeMillis does not jump with wall-clock changes. A start at 10000 with a reply at
        // 10350 reports 350 ms.
        val startTime = SystemClock.uptimeMillis()
        this.disposables.add(
            LiveClient.get()
                .getService(RechargeApi::class.java)
                .getDiamondList(
                    type,
                    0L,
                    2
                )
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    DiamondSuccessConsumer(
                        onNext,
                        startTime
                    ),
                    DiamondErrorConsumer(
                        onError,
                        startTime
                    )
                )
        )
    }

    /**
     * Handles a failed diamond-list request: the caller's onError runs first, then the elapsed
     * time is reported with status 1. The element is cast to Throwable before the PatchProxy
     * check.
     */
    class DiamondErrorConsumer<T>(
        @JvmField val onError: Function1<Throwable, Unit>,
        @JvmField val startTime: Long
    ) : Consumer<T> {
        override fun accept(t: T) {
            val throwable = t as Throwable
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 31370).isSupported) {
                return
            }
            onError.invoke(throwable)
            UserUtils.reportDiamondListDuration(1, SystemClock.uptimeMillis() - startTime, null)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Handles a successful response: onNext receives the DiamondListResponse, then the elapsed
     * time is reported with status 0, so the two outcomes differ in the report's first argument.
     */
    class DiamondSuccessConsumer<T>(
        @JvmField val onNext: Function1<DiamondListResponse, Unit>,
        @JvmField val startTime: Long
    ) : Consumer<T> {

        override fun accept(t: T) {
            val response = t as DiamondListResponse
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(response),
                    this,
                    changeQuickRedirect,
                    false,
                    31369
                ).isSupported
            ) {
                this.onNext.invoke(response)
                UserUtils.reportDiamondListDuration(
                    0,
                    SystemClock.uptimeMillis() - startTime,
                    null
                )
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
