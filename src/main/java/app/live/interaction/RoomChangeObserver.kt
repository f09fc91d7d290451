package app.live.interaction

import app.live.room.LivePerfOpt
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

/**
 * Room change observer: refreshes the paid-live status and the pending-resize flag.
 */
class RoomChangeObserver<T>(
    @JvmField val widget: LivePlayerWidget
) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(room: T) {
        val r = room as Room?
        if (PatchProxy.proxy(arrayOf<Any?>(r), this, changeQuickRedirect, false, 42428)!!
                .isSupported
        ) {
            return
        }
        // The paid-live status is refreshed before the resize flag is set.
        widget.updatePaidLiveStatus()
        // Overwritten on every change, so the flag reflects only the latest room, including a null
        // one.
        widget.isPendingResize = LivePerfOpt.isFrequentCallDeferred(r)
    }
}
