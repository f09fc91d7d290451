/*
 * Turns an enter-room signal into one outcome for the live room held by controller. A non-blank
 * player media error reports failure 104 with that message; otherwise a playing model reports
 * success, and anything else reports failure 113. Each failure request carries the room id plus
 * token and session id from the session's enter params, and every outcome ends the enter monitor.
 */
package live.room.enter

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import app.live.player.k3.PublishRequest

class EnterRoomObserver(
    val controller: LiveRoomMetrics
) : Observer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        // When a patch redirect is set and the proxy reports support, the proxied call replaces
        // this whole body.
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40467)
            if (proxy.isSupported) {
                return
            }
        }
        // Only null is ignored; true and false take the same path.
        if (it != null) {
            val mediaError = controller.getLiveModel()?.playerMediaError?.value
            // An empty or blank message counts as no error, so control falls through to the
            // playing check.
            if (mediaError != null && !mediaError.isBlank()) {
                val controller = controller
                val streamController = controller.streamController
                streamController.onEnterResult(false, 104, controller.getLiveModel()?.playerMediaError?.value)
                controller.exitReporter.reportEnterFailure(PublishRequest(104, controller.getLiveModel()?.playerMediaError?.value, controller.session.roomId).also {
                    it.token = controller.session?.enterParams?.enterFromMerge
                    it.sessionId = controller.session?.enterParams?.enterMethod
                })
                // The monitor is closed before returning on a media error.
                streamController.endEnterMonitor()
                return
            }
            if (controller.getLiveModel()?.playing?.value == true) {
                controller.streamController.onEnterResult(true, 0, null)
                controller.streamController.endEnterMonitor()
            } else {
                // The plain enter report goes out only while this flag is off; the 113 failure
                // follows either way.
                if (!LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.value) {
                    controller.exitReporter.reportEnter(controller.session.roomId, controller.session.enterParams.enterFromMerge, controller.session?.enterParams?.enterMethod)
                }
                val controller = controller
                val exitReporter = controller.exitReporter
                val request = PublishRequest(113, "room cancel", controller.session.roomId).also {
                    it.token = controller.session?.enterParams?.enterFromMerge
                    it.sessionId = controller.session?.enterParams?.enterMethod
                }
                exitReporter.reportEnterFailure(request)
                controller.streamController.endEnterMonitor()
            }
        }
    }
}
