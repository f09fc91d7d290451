/*
 * Applies a remove response. On status 0 it clears the widget's project and marks the shared
 * commerce status as having no welfare; on any other status it toasts a network error.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import app.live.toolbar.commerce.getCommerceStatus
import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

    class RemoveDonationConsumer(private val widget: WelfareAnchorServiceWidget) :
        Consumer<ApiResponse3<Unit>> {
        override fun accept(response: ApiResponse3<Unit>) {
            if (response.statusCode == 0) {
                // Resetting to 0 makes getDonationActivity reply with an empty value and makes the
                // next setDonationActivity send operation 1.
                widget.projectId = 0L
                val commerceStatus = getCommerceStatus(widget.dataCenter)
                commerceStatus.hasWelfare = false
                // The changed status is written back under this key so other readers see
                // hasWelfare false. If dataCenter is null, the safe call skips the put.
                widget.dataCenter?.put("data_live_mini_app_commerce_status", commerceStatus)
                ToastUtils.showResToast(R.string.garvinia_remove_welfare_project_success_tips)
            } else {
                ToastUtils.showResToast(R.string.garvinia_network_error)
            }
        }
    }
