/*
 * Opens a report page for the anchor: it adds request page, anchor, popup type and bottom gravity
 * parameters to the report URL, and wraps a link whose host is not webcast_webview into an sslocal
 * webcast_webview link that carries it as its url parameter. It then logs a report event, passes
 * the URI to the live action handler and reloads the panel.
 */
package app.live.ui2

import android.net.Uri
import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.core.ServiceLocator
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.ui.util.ChainSettings

class ReportClickListener(
    val panel: ScreenShotShareDialog,
    val reportUrl: String,
    val anchorUser: User
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var reportUri: Uri = Uri.parse(reportUrl)
        reportUri = reportUri
            .buildUpon()
            .appendQueryParameter("request_page", "live_screenshot")
            .appendQueryParameter("sec_target_anchor_id", anchorUser.secUid)
            .appendQueryParameter("type", "popup")
            .appendQueryParameter("gravity", "bottom")
            .build()
        // Links that are not already webview schemas get wrapped into one.
        if ("webcast_webview" != reportUri.host) {
            reportUri = Uri.parse("sslocal://webcast_webview").buildUpon()
                .appendQueryParameter("url", reportUri.toString())
                .appendQueryParameter("type", "popup")
                .appendQueryParameter("gravity", "bottom")
                .build()
        }
        EventTracker.getInstance().sendLog(
            "livesdk_live_user_report",
            panel.putRequestPageInternal(),
            Room::class.java,
            EventParams::class.java
        )
        // The panel's url is stored in ChainSettings before the handler runs.
        ChainSettings.value = panel.url
        // If no action handler is registered, the call is skipped and the panel still reloads.
        ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(
            panel.getContext(),
            reportUri
        )
        panel.reload()
    }
}
