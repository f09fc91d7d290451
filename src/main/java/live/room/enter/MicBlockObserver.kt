/*
 * Reports an enter through the stream controller when the watched flag turns true. The
 * mic_room_block extra, read with false as its default, is passed as the last argument. False and
 * null do nothing.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class MicBlockObserver(
    val controller: LiveRoomMetrics
) : Observer<Boolean> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40468)
            if (proxy.isSupported) {
                return
            }
        }
        if (it == true) {
            val micRoomBlock = controller.extras.getBoolean("mic_room_block", false)
            // The first two arguments are fixed to true and the third to null, so only the mic
            // block flag varies between calls.
            controller.streamController.reportEnter(true, true, null, micRoomBlock)
        }
    }

}
