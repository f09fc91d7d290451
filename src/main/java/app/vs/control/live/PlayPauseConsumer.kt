/*
 * Turns a stream of play/pause booleans into player calls: true goes to the widget's resumeOrSeek,
 * and false pauses the player client if one exists. Unlike the icon click listeners, this does no
 * animation, no cast check and no event logging.
 */
package app.vs.control.live

import com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PlayPauseConsumer(private val widget: VSLivePlayControlWidget) :
    Consumer<Boolean> {
    override fun accept(isPlay: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(isPlay), this, changeQuickRedirect, false, 49126)
                .isSupported
        ) {
            if (isPlay) {
                VSLivePlayControlWidget.resumeOrSeek(widget)
            } else {
                VSLivePlayControlWidget.playerClientOf(widget)?.pause()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
