/*
 * Restarts the carnival entrance timing from a contour-detection result, but only once per
 * controller flag and only when the time since the in-animation start falls inside the allowed
 * window. A null result or a null contour list ends the call with no effect. When the window
 * matches, the elapsed time becomes the controller's current duration and the start runnable is
 * re-posted on the carnival view.
 */
package app.carnival.ui

import app.live.recyclerdecor.ChatCarnivalView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.filter.FindContourInfo
import io.reactivex.functions.Consumer

class ContourConsumer<T> @JvmOverloads constructor(
    val owner: ChatCarnivalView,
    val controller: HotMsgGatherManager
) : Consumer<Any?> {
    override fun accept(findContourInfo: Any?) {
        if (PatchProxy.proxy(arrayOf(findContourInfo), this, changeQuickRedirect, false, 70392).isSupported) {
            return
        }
        val findcontourinfo = findContourInfo as FindContourInfo?
        if (findcontourinfo == null) {
            return
        }
        val list = findcontourinfo.contourItemsList
        if (list == null) {
            return
        }
        // The emptiness result is not used; an empty list goes on as well.
        list.isEmpty()
        val systemcurrenttimemillis = System.currentTimeMillis()
        // Elapsed milliseconds since the in-animation began, for example 4000 − 1000 = 3000 when
        // the animation started at 1000.
        val i = systemcurrenttimemillis - controller.inAnimStartTime
        // Both bounds are inclusive, so with shortDuration 2000 and defaultCarnivalDuration 5000
        // an elapsed 3000 triggers while 1500 or 6000 does not.
        if ((!controller.unusedFlag && (i >= controller.shortDuration && i <= controller.defaultCarnivalDuration))) {
            // Set before posting so that later contour results skip this block.
            controller.unusedFlag = true
            // Removing first leaves at most one pending start runnable from this path.
            controller.carnivalView?.removeCallbacks(controller.carnivalStartRunnable)
            controller.currentDuration = i
            controller.carnivalView?.post(controller.carnivalStartRunnable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
