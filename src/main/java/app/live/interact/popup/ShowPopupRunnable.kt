/*
 * Shows the presenter's popup anchored to the icon view, then records in a setting that it was
 * shown.
 */
package app.live.interact.popup

import android.view.Gravity
import android.view.View
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.chatroom.vs.R

class ShowPopupRunnable(
    private val host: CastScreenIconPresenter,
    private val rootView: View
) : Runnable {

    override fun run() {
        // With no popup, nothing is shown and the setting stays unset.
        val popup = host.popup ?: return
        val anchor = rootView.findViewById<View>(R.id.icon)
        var offset: Int
        // TOP or BOTTOM gravity uses the vertical offset; any other gravity uses the horizontal
        // one.
        offset = (if (popup.gravity == Gravity.BOTTOM || popup.gravity == Gravity.TOP) {
            popup.verticalOffset
        } else {
            popup.horizontalOffset
        })
        popup.show(anchor, popup.gravity, popup.xOffset, offset)

        LiveSettingKeys2.VS_CAST_SCREEN_POP_SHOWN.value = true
    }
}
