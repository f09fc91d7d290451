/*
 * Forwards Lynx load results to a short-touch callback. Success reports onSuccess and sends a
 * visible signal through the hybrid delegate; fallback reports onFailed and logs a show event with
 * an unknown-code status, the Lynx tracker type, the delegate's bizId, the current room id and the
 * fallback tag as url.
 */
package app.live.shorttouch2

import android.view.View
import app.live.hybrid3.BrowserListener
import app.spm.ShortTouchReporter
import app.spm.WebTracker
import app.live.room.LiveRoomViewModel

class FallbackListener(private val hybridDelegate: HybridDelegate, private val listener: ShortTouchIconModel.ShortTouchCallback, private val fallbackTag: String): BrowserListener() {
    override fun onLoadSuccess(view: View) {
        listener.onSuccess()
        hybridDelegate.sendVisible(true)
    }

    override fun onFallback() {
        listener.onFailed()
        ShortTouchReporter.reportShortTouchShow(
            statusCode = WebTracker.ErrorCode.UNKNOWN_CODE.code,
            msg = "onFallback",
            trackerType = WebTracker.TrackerType.LYNX,
            category2 = "-1",
            bizId = hybridDelegate.bizId,
            roomId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.toString(),
            url = fallbackTag
        )
    }
}
