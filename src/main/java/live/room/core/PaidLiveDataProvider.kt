package live.room.core

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness

/**
 * Every getter returns MutableLiveData, so any holder can both observe a state and post a new
 * value.
 */
interface PaidLiveDataProvider {

    // 是否处于加载状态
    fun getLoadingState(): MutableLiveData<Boolean>

    // 是否错误状态
    fun getErrorState(): MutableLiveData<Boolean>

    // 是否处于付费态
    fun getPaidLiveState(): MutableLiveData<Boolean>

    // 付费直播配置信息
    fun getPaidLiveData(): MutableLiveData<PaidLiveData>

    // 付费播放状态
    fun getPaidLiveStarted(): MutableLiveData<Boolean>

    // 是否允许付费直播
    fun getPaidLiveEnabled(): MutableLiveData<Boolean>

    // 付费直播信息
    fun getPaidLiveInfo(): MutableLiveData<IPaidLiveBusiness.PaidLiveInfo>

    // 付费直播时间
    fun getPaidLiveTime(): MutableLiveData<Long>
}
