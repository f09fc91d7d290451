/*
 * Observer that resumes the widget's player when it receives true. It ignores null, ignores false,
 * and ignores every value while the session's playbackLocked flag is set.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Resumes playback when asked to, unless playback is locked.
 */
class PlaybackResumeObserver(val widget: LivePlayerWidget) : Observer<Any?> {

    override fun onChanged(shouldResume: Any?) {
        val proxy = PatchProxy.proxy(arrayOf(shouldResume as Boolean?), this,
            changeQuickRedirect, false, 42456)
        if (proxy.isSupported) return
        if (shouldResume == null) return
        val session = widget.session
        if (session.playbackLocked) return
        // The resumed event is set before resume is called. It is set even when getPlayerClient
        // returns null.
        if (shouldResume) {
            session.events.resumed.setValue(true)
            widget.getPlayerClient()?.resume()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
