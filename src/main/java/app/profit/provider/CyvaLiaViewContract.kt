package app.profit.provider

import app.event3.DirectObservableState
import app.event3.EventChannel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable

/**
 * Fans count, profile, scene and incentive are each offered as an observable source alongside
 * direct accessors.
 */
interface CyvaLiaViewContract {
    fun buildProfile(user: User): CyvaLiaProfile
    fun createPanel(params: EntranceParams): CyvaLiaDialogView
    fun getCyvaLiaWidget(): Widget?
    fun getFansCountSource(): EventChannel<Int>
    fun getFansCountValue(): Int
    fun getGuideWidget(): Widget?
    fun getParticipateIncentive2(): DirectObservableState<CyvaLiaParticipateIncentive>
    fun getProfileSource(): DirectObservableState<CyvaLiaProfile>
    fun getScene2(): DirectObservableState<Int>
    fun getStateSource(): EventChannel<CyvaLiaState>
    fun getUpdateSource(): EventChannel<Unit>
    fun isClubActive(): Boolean
    fun observeProfileEvents(): Observable<CyvaLiaEvent>
    fun setFansCount(count: Int)
}
