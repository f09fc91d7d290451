/*
 * Consumer that shows the paid block hint each time it receives false. True values are ignored.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import io.reactivex.functions.Consumer

class PaidBlockVisibilityConsumer(private val paidBlockWidget: VSPaidBlockWidget) : Consumer<Boolean> {
    override fun accept(isVisible: Boolean) {
        if (!isVisible) {
            VSPaidBlockWidget.showHint(paidBlockWidget)
        }
    }
}
