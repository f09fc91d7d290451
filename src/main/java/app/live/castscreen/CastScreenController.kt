/*
 * Ends casting through the shared Lebo controller and logs the reason. It does nothing when no
 * controller exists.
 */
package app.live.castscreen

import app.logging.LogUtils
import cast.lebo.LeboControllerHolder

object CastScreenController {

    @JvmStatic
    fun disConnect(reason: ProjectionStopReason) {
        LogUtils.info("CastScreenController", "disConnect: $reason")
        val controller = LeboControllerHolder.instance.controller ?: return
        controller.exit()
        // ANCHOR_SWITCH_TV only exits; every other reason also releases the controller.
        if (reason != ProjectionStopReason.ANCHOR_SWITCH_TV) {
            controller.release()
        }
    }
}
