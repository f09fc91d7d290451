/*
 * Applies a fetched paid status to the settings and to the paid link widget. It stores the paid
 * count and the limited time, then tells the widget whether paid mode was on before and whether it
 * is on now.
 */
package interact.paid

import app.prefs.LiveSettingKeys2
import app.live.chatroom.proto.LinkRoomInfo
import app.interact.model.PaidStatus
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LivePluginProperties
import com.bytedance.android.live.liveinteract.interact.audience.paid.InteractPaidLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget
import io.reactivex.functions.Consumer

class PaidInfoConsumer<T>(private val linkWidget: InteractPaidLinkWidget) : Consumer<ApiResponse<LinkRoomInfo?>> {
    override fun accept(response: ApiResponse<LinkRoomInfo?>?) {
        if (response == null)
            return
        val data = response.data
        // A null data or paidStatus returns here, leaving the settings and the widget unchanged.
        val paidStatus: PaidStatus = data?.paidStatus?:return
        // This is read before the handler call, so the widget receives its previous state together
        // with the new one.
        val isOldPaid = linkWidget.isBraveVelOn
        // Paid mode counts as on only when the status equals
        // VideoPaidLinkWidget.braveVelOpenStatus().
        val isNewPaid = (paidStatus.status == VideoPaidLinkWidget.braveVelOpenStatus())
        LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT_PLAYMODE.setValue(paidStatus.paidCount.toInt())
        LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME_PLAYMODE.setValue(paidStatus.limitedTime.toInt())
        linkWidget.handleAnchorPaidStatusChanged(isOldPaid, isNewPaid)
    }
}
