/*
 * Fetches first-charge information for the current room once per instance and turns the reply into
 * display flags, a deal, button text and an image URL, which other code reads from the public
 * fields. The request starts in init, next to a subscription that sets shouldShowBadge to canShow
 * while isPortraitInteraction2 is false; firstCharge applies the same rule after each reply. A
 * one-penny show count, reset each day, is sent with the request and raised after replies that
 * allow the one-penny offer. Both subscriptions are held in disposables and end in onCleared.
 */
package app.recharge.viewmodel

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import app.monitor.MonitorReporter
import app.state.rx.ReducerStream
import app.common.util.rx.RxTransformers
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.recharge.FirstChargeConstants
import app.prefs.LivePluginProperties
import app.live.room.LiveRoomViewModel
import app.live.recharge2.ChargeDeal
import app.live.recharge2.FirstChargeInfo
import live.util2.LiveUtils
import com.bytedance.android.live.recharge.api.RechargeApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import androidx.lifecycle.ViewModel as f0
import org.json.JSONObject

class FirstChargeViewModel(@JvmField val roomContext: LiveRoomViewModel) : f0() {

    @JvmField var showFirstCharge = false
    @JvmField var hasDeal = false
    @JvmField var firstChargeDeal: ChargeDeal? = null
    @JvmField var showOnePenny = false
    @JvmField var canShow = false
    @JvmField var chargeType = 0
    @JvmField var hasRecord = false
    @JvmField var shouldShowBadge = false
    @JvmField val disposables = CompositeDisposable()
    @JvmField var chargeCheck = FirstChargeInfo()
    /**
     * Emits each reply's data after chargeCheck is updated; as a PublishSubject it does not
     * replay, so subscribers see only replies that arrive after they subscribe.
     */
    @JvmField val checkSubject: PublishSubject<FirstChargeInfo> = PublishSubject.create()
    /**
     * Starts false and receives canShow once per successful reply.
     */
    @JvmField val firstChargeLiveData = ReducerStream<Boolean>(false)
    @JvmField var text = ""
    @JvmField var imageUrl = ""

    init {
        disposables.add(createFirstChargeDisposable())
        // Example: canShow true and value false gives shouldShowBadge true, and any true value
        // hides the badge. Before a reply arrives canShow is false, so this yields false.
        disposables.add(roomContext.isPortraitInteraction2.asObservable().subscribe(object : Consumer<Boolean>  {
            override fun accept(value: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 31381)
                        .isSupported
                ) {
                    return
                }
                this@FirstChargeViewModel.shouldShowBadge = this@FirstChargeViewModel.canShow && !value
            }
        }))

    }

    fun createFirstChargeDisposable(): Disposable {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31389)
        if (result.isSupported) {
            return result.result as Disposable
        }
        // The request event is reported even when the media-room branch below skips the request.
        MonitorReporter.report(FirstChargeConstants.REQUEST_EVENT, 0, JSONObject())
        return if (this.roomContext.isMediaRoomVisible) {
            // An already disposed handle lets init add the result to disposables as usual without
            // making a network call.
            Disposables.disposed()
        } else {
            val api: RechargeApi =
                LiveClient.get().getService(RechargeApi::class.java)
           // Each reply goes to firstCharge and each error to handleFirstChargeError, both after
           // the RxTransformers.applySchedulers transformer.
           api.isFirstCharge(this.oneCentParam).compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<ApiResponse3<FirstChargeInfo>> {
                    public override fun accept(response: ApiResponse3<FirstChargeInfo>) {
                        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 31382).isSupported) {
                            return
                        }
                        this@FirstChargeViewModel.firstCharge(response)
                    }
                }, object : Consumer<Throwable>{
                    public override fun accept(throwable: Throwable) {
                        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 31383).isSupported) {
                            return
                        }
                        this@FirstChargeViewModel.handleFirstChargeError()
                    }
                })
        }

    }

    /**
     * Builds the request parameter from the stored one-penny show count; for example, a stored
     * count of 2 on the same day gives {"one_cent_icon":"2"}.
     */
    private val oneCentParam: String
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31394)
            if (result.isSupported) {
                return result.result as String
            }
            val lastShowTimeKey = LiveSettingKeys2.ONE_PENNY_LAST_SHOW_TIME
            val lastShowTime = lastShowTimeKey.get()
            val currentCount = Calendar.getInstance().get(5)
            val dateStr = Integer.toString(currentCount)
            // a new day of the month starts the show count again
            if (!TextUtils.equals(lastShowTime, dateStr)) {
                // Example: a stored value of "14" and a current value of "15" reset the count to 0
                // and store "15", so the JSON carries "0".
                LiveSettingKeys2.ONE_PENNY_SHOW_COUNT.setValue(0)
                lastShowTimeKey.setValue(dateStr)
            }
            return try {
                val showCountKey = LiveSettingKeys2.ONE_PENNY_SHOW_COUNT
                // A missing count is treated as 0; any exception while building the JSON yields an
                // empty string instead.
                val showCount = showCountKey.get() ?: 0
                val json = JSONObject()
                json.put("one_cent_icon", Integer.toString(showCount))
                showCount.toInt()
                json.toString()
            } catch (e: Exception) {
                ""
            }
        }

    public override fun onCleared() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31391).isSupported) {
            return
        }
        super.onCleared()
        // Disposing ends both the request and the portrait-interaction subscription, so a reply
        // that arrives later is not handled.
        this.disposables.dispose()
    }

    private fun firstCharge(response: ApiResponse3<FirstChargeInfo>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 31397).isSupported) {
            MonitorReporter.report(FirstChargeConstants.SUCCESS_EVENT, 0, JSONObject())
            // chargeCheck is replaced before checkSubject emits, so subscribers that read it see
            // the new reply.
            chargeCheck = response.data
            checkSubject.onNext(response.data)
            // Both offers are turned off in media rooms, and canShow is true when either remains;
            // for example, no dialog but a one-penny diamond gives canShow true.
            this.showFirstCharge = chargeCheck.hasFirstChargeDialog() && !(roomContext.currentRoom.value as Room).isMediaRoom()
            hasDeal = chargeCheck.hasFirstChargeGift()
            this.showOnePenny = chargeCheck.hasOnePennyDiamond() && !(roomContext.currentRoom.value as Room).isMediaRoom()
            canShow = showFirstCharge || showOnePenny
            val extra: FirstChargeInfo.ChargePanel? = chargeCheck.extra
            // Without extra, chargeType falls back to 0 and text and imageUrl to empty strings;
            // imageUrl takes only the first URL.
            this.chargeType = extra?.roomChargeType ?: 0
            this.hasRecord = chargeCheck.firstCharge
            shouldShowBadge = canShow && !(roomContext.isPortraitInteraction2.value as Boolean)
            text = extra?.introChargeBtnText ?: ""
            imageUrl = extra?.introBgImage?.urls?.firstOrNull() ?: ""
            val diamonds = chargeCheck.diamonds
            // A null list leaves the previous deal as it was, while an empty list clears it.
            if (diamonds != null) {
                firstChargeDeal = if (diamonds.isNotEmpty()) diamonds.get(0) else null
            }
            // Sent after every field is set, so observers of firstChargeLiveData read the complete
            // state.
            firstChargeLiveData.send(canShow)
            if (showOnePenny) {
                val showCountKey = LiveSettingKeys2.ONE_PENNY_SHOW_COUNT
                val showCount = showCountKey.get()
                // Counts this display for the next request's parameter: a null count becomes 1 and
                // 3 becomes 4.
                showCountKey.setValue(if (showCount != null) showCount + 1 else 1)
            }
        }
    }

    private fun handleFirstChargeError() {
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31396).isSupported) {
            // Only reports the error; no field changes, so the flags keep their earlier values,
            // which are false until a reply arrives.
            val json = LiveUtils.jsonOf("error_code", "-1", "error_msg", "first charge error")
            MonitorReporter.report(FirstChargeConstants.ERROR_EVENT, 1, json)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
