/*
 * Callback that shows the paid block hint only when passed true. False leaves the widget
 * untouched.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget

class PaidBlockShowAction(private val paidBlockWidget: VSPaidBlockWidget) : Function1<Boolean, Unit> {
    override fun invoke(isPurchased: Boolean) {
        if (isPurchased) {
            VSPaidBlockWidget.showHint(paidBlockWidget)
        }
    }
}
