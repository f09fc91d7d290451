/*
 * Callback that reruns the paid block's buy handling with the current orientation when passed
 * true. False does nothing.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import app.common.util.isPortrait

class PaidBlockRefreshAction(private val paidBlockWidget: VSPaidBlockWidget) : Function1<Boolean, Unit> {
    override fun invoke(isActive: Boolean) {
        if (isActive) {
            VSPaidBlockWidget.handleBuyAction(paidBlockWidget, isPortrait(paidBlockWidget.dataCenter), false)
        }
    }
}
