/*
 * Applies a frequency-update response. On status 0 it stores the chosen item's id as showFrequency
 * and notifies the widget; otherwise it toasts a network error.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import app.actionsheet.ActionItem
import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class SetFrequencyConsumer(
    private val widget: WelfareAnchorServiceWidget,
    private val item: ActionItem
) : Consumer<ApiResponse3<Unit>> {
    override fun accept(response: ApiResponse3<Unit>) {
        if (response.statusCode == 0) {
            // For example, picking the 30 item stores 30L, which getDonationPanelFrequency then
            // returns as "30" and later set and remove requests send.
            widget.showFrequency = item.id.toLong()
            widget.notifyFrequencyChanged()
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
    }
}
