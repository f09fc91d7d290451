/*
 * Listens to a short-touch page rendered with Lynx. On fallback it immediately reports a Lynx show
 * event with the unknown error code, passing the stored reason as its url. It also posts a task
 * that builds a web fallback for the same url and reports the fallback. On load success it
 * notifies the callback, marks the page visible and, if a tracer exists, marks the page finished.
 */
package app.live.shorttouch2

import android.os.Handler
import android.view.View
import app.live.hybrid3.BrowserListener
import app.live.room.LiveRoomViewModel
import app.spm.WebTracker.TrackerType
import app.spm.ShortTouchReporter
import app.spm.WebTracker.ErrorCode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LynxFallbackView(
    private val page: ShortTouchIconModel,
    private val url: String,
    private val callback: ShortTouchIconModel.ShortTouchCallback,
    private val reason: String
) : BrowserListener() {

    override fun onFallback() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45708).isSupported) {
            return
        }
        // Handler() binds to the current thread's looper, so the posted block runs after
        // onFallback returns, after the reportShortTouchShow call below.
        Handler().post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45706).isSupported) {
                return@post
            }
            page.createWebFallback(url, callback)
            ShortTouchReporter.reportPage4Lynx(
                error = ErrorCode.SUCCESS.code,
                msg = "onFallback",
                bizId = page.bizId,
                roomId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.toString(),
                url = url
            )
        }
        ShortTouchReporter.reportShortTouchShow(
            statusCode = ErrorCode.UNKNOWN_CODE.code,
            msg = "onFallback",
            trackerType = TrackerType.LYNX,
            category2 = "-1",
            bizId = page.bizId,
            roomId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.toString(),
            url = reason
        )
    }

    override fun onLoadSuccess(lynxView: View) {
        if (PatchProxy.proxy(arrayOf(lynxView), this, changeQuickRedirect, false, 45707).isSupported) {
            return
        }
        callback.onSuccess()
        page.sendVisibility(true)
        page.perfTracer?.markPageFinished() //埋点
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
