/*
 * Opens the room service's share dialog for share data sent from a web page. Data with a missing
 * or blank URL is dropped. Otherwise the URL is passed through CastStateObserver, then copied with
 * the request id and both titles into a LiveRoomInfo built for the H5 source.
 */
package app.live.hybrid3

import android.app.Activity
import app.core.ServiceLocator
import hybrid.bridge.JsEventData
import app.live.entry.EntrySource
import app.live.entry.LiveRoomInfo
import app.live.entry.NoOpEventListener
import app.share.ShareCallback
import com.bytedance.android.live.room.IRoomService

class H5ShareHandler : ShareCallback {
    override fun share(shareInfo: JsEventData, activity: Activity) {
        // Returns before any service lookup, so no dialog is shown for a blank URL.
        if (shareInfo.url.isNullOrBlank()) {
            return
        }

        val builder = LiveRoomInfo.fromSource(EntrySource.H5)
        val shareService = ServiceLocator.getService(IRoomService::class.java).share()
        // Adds the "__live_platform__" query parameter to a non-blank URL
        val url = CastStateObserver.instance.processShareUrl(shareInfo.url)
        builder.shareUrl = url
        builder.requestId = shareInfo.requestId
        builder.liveTitle = shareInfo.liveTitle
        builder.roomTitle = shareInfo.roomTitle
        shareService.showShareDialog(activity, builder.build(), ShareResultCallback())
    }

    class ShareResultCallback : NoOpEventListener() {
        override fun onEvent(platform: String, shareType: String) {
            // Nothing to do once a share finishes
        }
    }
}
