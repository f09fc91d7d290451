/*
 * Maps popup event strings to crash-popup logging on the stream controller: "show" logs a display
 * and "click" logs a click-over. Null and any other string are ignored, since the when has no else
 * branch.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class PopupEventObserver(
    val controller: LiveRoomMetrics
) : Observer<String> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: String?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40470)
            if (proxy.isSupported) {
                return
            }
        }
        if (it != null) {
            // Matching is exact and case-sensitive, so for example "Show" logs nothing.
            when (it) {
                "show" -> controller.streamController.logCrashPopupShow()
                "click" -> controller.streamController.logCrashPopupClickOver()
            }
        }
    }
}
