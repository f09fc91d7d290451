/*
 * Hides the thumb root view each time true is emitted; false leaves the view as it is.
 */
package app.player.thumb.anim

import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress.ThumbProcessWidget
import io.reactivex.functions.Consumer

class ThumbShowConsumer(private val widget: ThumbProcessWidget) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        if (value) {
            widget.thumbView?.hideRootView()
        }
    }
}
