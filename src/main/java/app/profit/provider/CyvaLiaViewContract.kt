/*
 * Contract that a fans club host exposes to its views. It offers observable profile, scene and
 * incentive state, event channels for guide and fans icon updates, and factories for widgets and a
 * panel. buildProfile, createPanel and both widget getters may return null.
 */
package app.profit.provider

import app.event3.DirectObservableState
import app.event3.EventChannel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable

interface CyvaLiaViewContract {
    val profile: DirectObservableState<CyvaLiaProfile>
    val fansCountValue: Int
    val scene: DirectObservableState<Int>
    val observeProfileEvents: Observable<CyvaLiaEvent>
    val guideEvent: EventChannel<*>
    val fansIconShowEvent: EventChannel<Int>
    val updateFansIcon: EventChannel<Unit>
    val participateIncentive: DirectObservableState<CyvaLiaParticipateIncentive>
    val isClubActive: Boolean
    fun buildProfile(source: User): CyvaLiaProfile?
    fun setFansCount(source: Int)
    fun getCyvaLiaWidget(): Widget?
    fun getGuideWidget(): Widget?
    fun createPanel(params: EntranceParams): CyvaLiaDialogView?
}
