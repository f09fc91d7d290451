/*
 * For any emitted value, asks VSLiveResolutionServiceWidget to show the tip named by tag on the
 * observer's widget, passing 3 and a zero long.
 */
package app.live.vs.toolbar

import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSLiveResolutionServiceWidget
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSLiveResolutionServiceWidget.ResolutionObserver
import io.reactivex.functions.Consumer

class ResolutionRetryConsumer(private val parent: ResolutionObserver,
                              private val tag: String
) : Consumer<Any> {
    override fun accept(tick: Any) {
        VSLiveResolutionServiceWidget.showTipFromWidget(parent.widget,
            tag, 3, 0L)
    }

}
