/*
 * Responds to a Boolean on a VS player widget: on true it sets the session's player state flag
 * back to false and then saves the first show progress, while false or null changes nothing.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

/**
 * On a true value, resets the session's state flag and saves the show progress.
 */
class LivePlaybackObserver<T>(@JvmField val widget: VSPlayerWidget) : y_2<T> {

    override fun onChanged(value: T?) {
        val flag = value as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 43329).isSupported && flag == true) {
            widget.session.playerState.stateFlag.setValue(false)
            widget.saveFirstShowProgress()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
