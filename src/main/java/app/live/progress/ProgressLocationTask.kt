/*
 * Runnable that reads the seek bar's on-screen position from the widget and passes it, tagged
 * VSProgressBarWidget, to updateCounts on the IVsVideoListManager found in the
 * InteractionViewModel for the widget's dataCenter. When no such manager is present, run does
 * nothing.
 */
package app.live.progress

import android.util.Log
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.chatroom.progressbar.ProgressBarWidget
import com.bytedance.android.livesdkapi.depend.live.vs.listener.IVsVideoListManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressLocationTask(private val widget: ProgressBarWidget) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40079)
        if (patchProxy.isSupported) {
            return
        }
        val listManager = InteractionViewModel.getOrCreate(dataCenter = widget.dataCenter)?.videoListener?.value
        if (listManager is IVsVideoListManager) {
            // getLocationOnScreen fills this array with the x coordinate at index 0 and y at index
            // 1, in screen pixels.
            val location = IntArray(2)
            widget.requireSeekBar().getLocationOnScreen(location)
            Log.d("VSProgressBarWidget", "progressBar`s location is :${location[0]} ${location[1]}")
            (InteractionViewModel.getOrCreate(dataCenter = widget.dataCenter)?.videoListener?.value as IVsVideoListManager)
                    .updateCounts("VSProgressBarWidget", location)
        }
    }
}
