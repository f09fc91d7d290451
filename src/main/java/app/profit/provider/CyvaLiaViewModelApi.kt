package app.profit.provider

import app.state.rx.Stream2
import com.bytedance.android.live.base.model.user.User

/**
 * Each stream holds a current value as well as updates, and loadCyvaLiaData refreshes them from
 * the room query.
 */
interface CyvaLiaViewModelApi {
    val fansCountLiveData: Stream2<Int>
    val groupUrlLiveData: Stream2<String>
    val incentiveLiveData: Stream2<CyvaLiaParticipateIncentive>
    val profileLiveData: Stream2<CyvaLiaProfile>
    val xtProfileLiveData: Stream2<XtCyvaLiaProfile>
    fun loadCyvaLiaData()
    fun onUserUpdated(source: User)
    fun updateXtCyvaLiaProfile(xtCyvaLiaProfile: XtCyvaLiaProfile)
}
