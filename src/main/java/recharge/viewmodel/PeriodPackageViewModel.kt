/*
 * Loads the list of period packages from a network API and buys one through the host wallet,
 * publishing each outcome through separate NextLiveData streams that callers observe.
 * loadPeriodPackages fetches the list, routes its cards into week and month streams by cardType,
 * and posts the extra info, the whole result or the error; buyPackage builds a charge deal, pays
 * it and posts the converted pay result. Each stream sits behind a Lazy delegate built in init
 * from a singleton factory object and is read through its getter. Most methods first ask
 * PatchProxy whether the call is supported and, if so, return its result instead of running their
 * own body. The load subscription is held in disposables until clear() is called.
 */
package recharge.viewmodel

import android.app.Activity
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.live.recharge.ChargeDealFactory
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult
import app.live.recharge2.ChargeDeal
import com.bytedance.android.livehostapi.business.IHostWallet
import g.a.a.b.m0.wallet.PayResultBase
import app.common.util.CoroutineUtils
import app.model.reward.Extra2
import app.model.reward.PeriodCardResult
import app.model.reward.SingleCardInfo
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import g.a.a.b.m0.wallet.PayResult
import com.bytedance.android.live.recharge.api.PeriodPackageApi
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import k.o.f0
import kotlin.jvm.internal.Lambda

/**
 * The getters can be read before any load or purchase starts, so callers can observe the streams
 * first and receive whatever the two actions post later.
 */
class PeriodPackageViewModel : f0() {
    /**
     * Each delegate field is assigned once in init and read only through its matching public
     * getter, which casts the Lazy value to a non-null stream.
     */
    private val countLiveDataDelegate: Lazy<NextLiveData<Int?>?>
    /**
     * Public and mutable, so outside code can add to it or replace it; clear() disposes whatever
     * it holds at that moment.
     */
    var disposables: CompositeDisposable
    private val errorLiveDataDelegate: Lazy<NextLiveData<Throwable?>?>
    private val infoLiveDataDelegate: Lazy<NextLiveData<Extra2?>?>
    private val monthCardLiveDataDelegate: Lazy<NextLiveData<SingleCardInfo?>?>
    private val packageListLiveDataDelegate: Lazy<NextLiveData<PeriodCardResult?>?>
    private val resultLiveDataDelegate: Lazy<NextLiveData<PayResult?>?>
    private val weekCardLiveDataDelegate: Lazy<NextLiveData<SingleCardInfo?>?>

    /**
     * A Function0 singleton handed to createLazy in init; the object is shared by every instance,
     * but invoke builds a new NextLiveData on each call, so each instance's delegate gets its own
     * stream.
     */
    object CountLiveDataFactory : Lambda<NextLiveData<Int?>?>(0), Function0<NextLiveData<Int?>?> {
        // Patch hook read only by this object's invoke; it is separate from the companion's field,
        // so the two are set independently.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Int?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            // When the proxy reports the call as supported, its result is returned in place of a
            // fresh stream; otherwise a new empty NextLiveData is built.
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30882)
            return if (result.isSupported) {
                result.result as NextLiveData<Int?>?
            } else NextLiveData()
        }
    }

    /**
     * Patch hook read by the class's own methods and also by the anonymous consumers in
     * loadPeriodPackages, because their unqualified changeQuickRedirect resolves to this field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each call starts a new request; calling it twice adds two subscriptions, and both post into
     * the same streams in whatever order their responses arrive.
     */
    fun loadPeriodPackages() {
        val changeQuickRedirect2 = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30891).isSupported) {
            // The disposable from subscribe goes into disposables so clear() can cancel a request
            // still in flight; the second consumer handles errors, without which RxJava would
            // report an unhandled error instead of posting to errorLiveData.
            disposables.add(NetworkManager.getInstance().getService(PeriodPackageApi::class.java).getPeriodPackageList().compose(RxTransformers.applySchedulers()).subscribe(object : Consumer<ApiResponse<*>?> {
                override fun accept(apiResponse: ApiResponse<*>?) {
                    val changeQuickRedirect2 = changeQuickRedirect
                    var cards: List<SingleCardInfo>? = null
                    // Here this is the consumer object, not the enclosing class, so it is what
                    // gets passed to the proxy.
                    if (!PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect2, false, 30884).isSupported) {
                        // A null response or null data leaves data null; the cast assumes any
                        // non-null data is a PeriodCardResult.
                        val data = (apiResponse as ApiResponse<*>?)?.data as PeriodCardResult?
                        if (data != null) {
                            cards = data.cards
                        }
                        // Cards are posted before the info and the full result, and a null card
                        // list skips this step without posting to either card stream.
                        if (cards != null) {
                            for (card in cards) {
                                // Example: cards with cardType 1, 2 and 3 post the first to
                                // weekCardLiveData and the second to monthCardLiveData, and skip
                                // the third; two cards of type 1 post to the week stream twice,
                                // the later one last.
                                if (card.cardType == 1) {
                                    weekCardLiveData.postValue(card)
                                } else if (card.cardType == 2) {
                                    monthCardLiveData.postValue(card)
                                }
                            }
                        }
                        // Posts null when data is missing, so info observers also hear about an
                        // empty response.
                        infoLiveData.postValue(if (data != null) data.extra else null)
                        // The whole result, null included, is posted last; it is where every card
                        // can be read, not just those routed by type.
                        packageListLiveData.postValue(data)
                    }
                }
            }, object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    val changeQuickRedirect2 = changeQuickRedirect
                    // Failures reach only errorLiveData; the other streams keep whatever they last
                    // held.
                    if (!PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect2, false, 30885).isSupported) {
                        errorLiveData.postValue(throwable)
                    }
                }
            }))
        }
    }

    /**
     * Like every getter below, it returns the patch result when supported, else reads its Lazy
     * delegate, built from CountLiveDataFactory.
     */
    val countLiveData: NextLiveData<Int?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30895)
            return if (result.isSupported) {
                result.result as NextLiveData<Int?>
            } else countLiveDataDelegate.value as NextLiveData<Int?>
        }
    /**
     * Receives the converted outcome from buyPackage, one post per wallet callback.
     */
    val resultLiveData: NextLiveData<PayResult?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30894)
            return if (result.isSupported) {
                result.result as NextLiveData<PayResult?>
            } else resultLiveDataDelegate.value as NextLiveData<PayResult?>
        }
    /**
     * Holds the extra part of the last loaded result, or null when the response had no data.
     */
    val infoLiveData: NextLiveData<Extra2?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30900)
            return if (result.isSupported) {
                result.result as NextLiveData<Extra2?>
            } else infoLiveDataDelegate.value as NextLiveData<Extra2?>
        }
    /**
     * Receives each loaded card whose cardType is 2.
     */
    val monthCardLiveData: NextLiveData<SingleCardInfo?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30892)
            return if (result.isSupported) {
                result.result as NextLiveData<SingleCardInfo?>
            } else monthCardLiveDataDelegate.value as NextLiveData<SingleCardInfo?>
        }
    /**
     * Receives each loaded card whose cardType is 1.
     */
    val weekCardLiveData: NextLiveData<SingleCardInfo?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30896)
            return if (result.isSupported) {
                result.result as NextLiveData<SingleCardInfo?>
            } else weekCardLiveDataDelegate.value as NextLiveData<SingleCardInfo?>
        }
    /**
     * Receives the Throwable from a failed load; buyPackage never posts here.
     */
    val errorLiveData: NextLiveData<Throwable?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30898)
            return if (result.isSupported) {
                result.result as NextLiveData<Throwable?>
            } else errorLiveDataDelegate.value as NextLiveData<Throwable?>
        }
    /**
     * Holds the full load result, which may be null.
     */
    val packageListLiveData: NextLiveData<PeriodCardResult?>
        get() {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30899)
            return if (result.isSupported) {
                result.result as NextLiveData<PeriodCardResult?>
            } else packageListLiveDataDelegate.value as NextLiveData<PeriodCardResult?>
        }

    /**
     * Same pattern as CountLiveDataFactory, building the stream behind infoLiveData.
     */
    object InfoLiveDataFactory : Lambda<NextLiveData<Extra2?>?>(0), Function0<NextLiveData<Extra2?>?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Extra2?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30886)
            return if (result.isSupported) {
                result.result as NextLiveData<Extra2?>?
            } else NextLiveData()
        }
    }

    /**
     * Same pattern, building the stream behind monthCardLiveData.
     */
    object MonthCardLiveDataFactory : Lambda<NextLiveData<SingleCardInfo?>?>(0), Function0<NextLiveData<SingleCardInfo?>?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<SingleCardInfo?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30887)
            return if (result.isSupported) {
                result.result as NextLiveData<SingleCardInfo?>?
            } else NextLiveData()
        }
    }

    /**
     * Same pattern, building the stream behind resultLiveData.
     */
    object ResultLiveDataFactory : Lambda<NextLiveData<PayResult?>?>(0), Function0<NextLiveData<PayResult?>?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<PayResult?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30883)
            return if (result.isSupported) {
                result.result as NextLiveData<PayResult?>?
            } else NextLiveData()
        }
    }

    /**
     * Same pattern, building the stream behind weekCardLiveData.
     */
    object WeekCardLiveDataFactory : Lambda<NextLiveData<SingleCardInfo?>?>(0), Function0<NextLiveData<SingleCardInfo?>?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<SingleCardInfo?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30888)
            return if (result.isSupported) {
                result.result as NextLiveData<SingleCardInfo?>?
            } else NextLiveData()
        }
    }

    /**
     * Same pattern, building the stream behind errorLiveData.
     */
    object ErrorLiveDataFactory : Lambda<NextLiveData<Throwable?>?>(0), Function0<NextLiveData<Throwable?>?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Throwable?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30889)
            return if (result.isSupported) {
                result.result as NextLiveData<Throwable?>?
            } else NextLiveData()
        }
    }

    /**
     * Same pattern, building the stream behind packageListLiveData.
     */
    object PackageListLiveDataFactory : Lambda<NextLiveData<PeriodCardResult?>?>(0), Function0<NextLiveData<PeriodCardResult?>?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<PeriodCardResult?>? {
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect2, false, 30890)
            return if (result.isSupported) {
                result.result as NextLiveData<PeriodCardResult?>?
            } else NextLiveData()
        }
    }

    /**
     * Takes an Activity because the host wallet's createOrderAndPay needs one; unlike the other
     * methods it runs no PatchProxy check.
     */
    fun buyPackage(activity: Activity, chargeDeal: ChargeDeal, roomId: Long?, pageSource: String?) {
        // A null roomId becomes 0L here, so createChargeDeal never receives null for it.
        val deal = ChargeDealFactory.createChargeDeal(roomId ?: 0L, pageSource, 0, chargeDeal)
        // transferPayResult turns the wallet's WalletPayResult into the PayResult type that
        // resultLiveData publishes.
        val payResult = object : PayResultBase() {
            override fun onPayResult(result: WalletPayResult) {
                resultLiveData.postValue(ChargeDealFactory.transferPayResult(result))
            }
        }
        // No disposable is kept for the payment, so clear() does not stop it and the callback can
        // still post afterwards.
        ServiceManager.getService(IHostWallet::class.java).createOrderAndPay(activity, deal, payResult)
    }

    /**
     * CompositeDisposable.clear disposes every held subscription but leaves the container usable,
     * so loadPeriodPackages still works afterwards, whereas dispose would make later additions be
     * disposed at once.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * Wraps each factory with createLazy; the getters read these delegates later.
     */
    init {
        packageListLiveDataDelegate = CoroutineUtils.createLazy(PackageListLiveDataFactory)
        errorLiveDataDelegate = CoroutineUtils.createLazy(ErrorLiveDataFactory)
        resultLiveDataDelegate = CoroutineUtils.createLazy(ResultLiveDataFactory)
        countLiveDataDelegate = CoroutineUtils.createLazy(CountLiveDataFactory)
        weekCardLiveDataDelegate = CoroutineUtils.createLazy(WeekCardLiveDataFactory)
        monthCardLiveDataDelegate = CoroutineUtils.createLazy(MonthCardLiveDataFactory)
        infoLiveDataDelegate = CoroutineUtils.createLazy(InfoLiveDataFactory)
        // Assigned here, before loadPeriodPackages can add anything to it.
        disposables = CompositeDisposable()
    }
}
