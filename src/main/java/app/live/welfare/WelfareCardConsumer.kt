/*
 * Dismisses the held widget's welfare card whenever a Long value arrives, ignoring the value
 * itself.
 */
package app.live.welfare

import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareProjectCardWidget
import io.reactivex.functions.Consumer

class WelfareCardConsumer(private val widget: WelfareProjectCardWidget) : Consumer<Long> {

    override fun accept(value: Long) {
        WelfareProjectCardWidget.dismissCard(widget)
    }
}
