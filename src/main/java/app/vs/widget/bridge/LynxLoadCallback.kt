/*
 * Listens to a hybrid banner load. On success it reports success for widgetId and passes the
 * loaded view and banner info to FlowContract.onHybridPageFinished. On error it reports failure
 * and calls showBanner with true and the stored view.
 */
package app.vs.widget.bridge

import android.view.View
import app.live.episode.monitor.ApiTimer
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.hybrid3.BrowserListener

internal class LynxLoadCallback(
    private val context: FlowContract,
    private val reporter: ApiTimer,
    private val widgetId: String,
    private val listener: BannerInRoomCollection.BannerInfo,
    private val view: View?
) : BrowserListener() {
    override fun onLoadSuccess(lynxView: View) {
        reporter.reportSuccess(widgetId)
        FlowContract.onHybridPageFinished(
            context, lynxView,
            listener
        )
    }

    override fun onLoadError() {
        reporter.reportFailure(widgetId)
        context.showBanner(listener, true, view)
    }
}
