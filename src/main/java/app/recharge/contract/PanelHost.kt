/*
 * Contract for a host that exposes loading, enabled, dismissed and showing flags, panel texts and
 * FirstChargeInfo, an optional stream of FirstChargeInfo updates and a disposable subscription,
 * and builds a PanelMarker from a context.
 */
package app.recharge.contract

import android.content.Context
import app.live.recharge2.FirstChargeInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface PanelHost {

    val isLoading: Boolean
    val isEnabled: Boolean
    val isDismissed: Boolean
    val isShowing: Boolean

    val observeState: Observable<FirstChargeInfo>?

    val label: String?
    val subtitle: String?
    val records: List<FirstChargeInfo.ChargePanel.PanelText>?
    val info: FirstChargeInfo?

    fun createPanel(context: Context, dataCenter: DataCenter?): PanelMarker?
    fun getSubscription(): Disposable?
}
