/*
 * Holds the observable state of paid live watching as logged live data fields, each given an
 * initial value at construction. tempWatchIsEnd is the only field backed by LoggedMutableLiveData;
 * the others use LoggedNextLiveData. All fields share the one logger passed in.
 */
package app.player.api

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import live.room.core.PaidLiveDataProvider

class PaidWatchState(logger: IPlayerLogger?) : PaidLiveDataProvider {
    /**
     * 临时观看是否结束
     */
    override val tempWatchIsEnd: MutableLiveData<Boolean> = LoggedMutableLiveData<Boolean>(logger, "tempWatchIsEnd").apply {
        // Setting value inside apply bypasses setValueLogged, so initial values are never logged.
        // Because MutableLiveData's setValue requires the main thread, this class must be
        // constructed there.
        this.value = false
    }

    /**
     * 是否进入临时观看
     */
    override val startTempWatch: MutableLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "startTempWatch").apply {
        this.value = false
    }

    /**
     * 是否购票
     */
    override val hasBuyTicket: MutableLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "hasBuyTicket").apply {
        this.value = false
    }

    /**
     * 临时观看剩余时长
     */
    override val tempWatchRemainSeconds: MutableLiveData<Long> = LoggedNextLiveData<Long>(logger, "tempWatchRemainSeconds").apply {
        // Starts at 0 seconds, not null, so readers get a number before any update.
        this.value = 0L
    }

    /**
     * 是否显示送票提示
     */
    override val deliveryTipNeedShow: MutableLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "deliveryTipNeedShow").apply {
        this.value = false
    }

    /**
     * 付费直播相关信息
     */
    override val paidLiveData: MutableLiveData<PaidLiveData?> = LoggedNextLiveData<PaidLiveData?>(logger, "paidLiveData").apply {
        this.value = null
    }

    /**
     * Declared with its inferred LoggedNextLiveData type, so holders of PaidWatchState can call
     * setValueLogged on it directly. Log lines use the name "pingErr", not the property name.
     */
    override val pingError = LoggedNextLiveData<Boolean>(logger, "pingErr").apply {
        this.value = false
    }
    /**
     * Unlike the other fields, it gets no initial value here.
     */
    override val shareTicketInfo = LoggedNextLiveData<IPaidLiveBusiness.PaidLiveInfo>(logger, "shareTicketInfo")
}
