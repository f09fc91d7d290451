/*
 * Maps each Boolean from a stream onto the player. True calls the widget's seekOrResume, and false
 * pauses the live player client.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.PlayerControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class PlaybackStateConsumer(private val widget: PlayerControlWidget) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(
                t
            ), this, changeQuickRedirect, false, 55815).isSupported
        ) {
            // A supported hot patch handles the value instead of this body.
            return
        }

        if (t ){
            widget.seekOrResume()
        } else {
            // If livePlayerClient is null, a false value does nothing.
            widget.livePlayerClient?.pause()
        }
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
