/*
 * On each Long emission, whose value is ignored, looks up the player tip service for the widget's
 * data center and hides the tip keyed by tipRef.element. That element must be a String by then, or
 * the cast throws.
 */
package app.live.ui2

import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.widget.PlayTipsWidget
import app.core.ServiceLocator
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * 消费回调
 *
 */
internal class PlayTipsConsumer<T>(private val widget: PlayTipsWidget, private val tipRef: Ref.ObjectRef<*>) : Consumer<Long> {

    override fun accept(t: Long) {
        val service = ServiceLocator.getService(IVSPlayerService::class.java)
            .provideVSPlayerTipService(widget.dataCenter)
        service?.hideTip(tipRef.element as String)
    }
}
