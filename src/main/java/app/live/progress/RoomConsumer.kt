/*
 * Observer for the current Room that hides the controller's progress state whenever a non-null
 * Room arrives and ignores null.
 */
package app.live.progress

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

internal class RoomConsumer<T>(private val owner: ProgressController) : y_2<Room?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: Room?) {
        val patchProxy = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 40033)
        if (patchProxy.isSupported) {
            return
        }
        if (data != null) {
            // Runs for every non-null update, including a repeat of the same Room.
            owner.updateProgressState(show = false)
        }
    }
}
