/*
 * Listens for load errors on a short-touch web page. It reports each one through
 * ShortTouchReporter as a web show event with the unknown error code, the page's bizId, the
 * current room id and the failing url.
 */
package app.live.shorttouch2

import android.webkit.WebView
import app.live.room.LiveRoomViewModel
import app.spm.WebTracker.TrackerType
import app.spm.ShortTouchReporter
import app.spm.WebTracker.ErrorCode
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebErrorListener(
    private val page: ShortTouchIconModel
) : IBrowserService.ErrorListener {

    override fun onError(webView: WebView, url: String, msg: String) {
        if (PatchProxy.proxy(arrayOf(webView, url, msg), this, changeQuickRedirect, false, 45710).isSupported) {
            return
        }
        // roomId is null when getOrCreate returns null or no current room value is set.
        ShortTouchReporter.reportShortTouchShow(
            statusCode = ErrorCode.UNKNOWN_CODE.code,
            msg = "onReceiveError",
            trackerType = TrackerType.WEB,
            category2 = "-1",
            bizId = page.bizId,
            roomId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.toString(),
            url = url
        )
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
