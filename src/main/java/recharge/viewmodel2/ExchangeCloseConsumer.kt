/*
 * RxJava consumer for bridge events. When a JsonPayload has eventName "exchangeClose" and
 * data.exchangeSuccess is true, it asks the recharge service to sync its recharge center and posts
 * 5 to the view model's diamond amount LiveData. Other payload types and event names are ignored.
 */
package recharge.viewmodel2

import android.text.TextUtils
import app.core.ServiceLocator
import rifle.bridge.event.JsonPayload
import com.bytedance.android.live.recharge.IRechargeService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONException

class ExchangeCloseConsumer<T>(@JvmField val viewModel: RechargeViewModel) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31204).isSupported) {
            return
        }
        if (t !is JsonPayload) {
            return
        }
        // Lets patches registered on RechargeViewModel handle the payload first. If either one
        // claims it, nothing else runs here.
        if (PatchProxy.proxy(arrayOf<Any?>(viewModel, t), null, RechargeViewModel.changeQuickRedirect, true, 31246).isSupported
            || PatchProxy.proxy(arrayOf<Any?>(t), viewModel, RechargeViewModel.changeQuickRedirect, false, 31230).isSupported
        ) {
            return
        }
        val json = t.json
        try {
            if (json != null) {
                // If the "data" object or the exchangeSuccess field is missing, getJSONObject or
                // getBoolean throws JSONException. That exception is caught and only printed, so
                // nothing is synced or posted.
                if (TextUtils.equals("exchangeClose", json.optString("eventName", "")) && json.getJSONObject("data").getBoolean("exchangeSuccess")) {
                    ServiceLocator.getService(IRechargeService::class.java).rechargeCenter().sync()
                    viewModel.diamondAmountLiveData.postValue(5)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
