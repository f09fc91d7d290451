/*
 * Exposes a paid live room's state as MutableLiveData fields, so any holder of the provider can
 * both observe and write each value. Only paidLiveData declares a nullable element type.
 */
package live.room.core

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness

interface PaidLiveDataProvider {

    // 临时观看是否结束
    val tempWatchIsEnd: MutableLiveData<Boolean>

    // 是否进入临时观看
    val startTempWatch: MutableLiveData<Boolean>

    // 是否购票
    val hasBuyTicket: MutableLiveData<Boolean>

    // 临时观看剩余时长
    val tempWatchRemainSeconds: MutableLiveData<Long>

    // 是否显示送票提示
    val deliveryTipNeedShow: MutableLiveData<Boolean>

    // 付费直播配置信息
    val paidLiveData: MutableLiveData<PaidLiveData?>

    // 是否错误状态
    val pingError: MutableLiveData<Boolean>

    // 付费直播信息
    val shareTicketInfo: MutableLiveData<IPaidLiveBusiness.PaidLiveInfo>
}
