/*
 * Tries to launch the WeChat app from the screenshot panel, then logs a share event with
 * share_platform set to weixin and reloads the panel.
 */
package app.live.ui2

import android.content.Intent
import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.StringUtils
import live.search.params.EventParams
import app.live.stats.EventTracker
import live.util2.LiveUtils

class WeChatShareClickListener(
    val panel: ScreenShotShareDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = panel.getContext()

        if (context != null) {
            if (!StringUtils.isEmpty("com.tencent.mm")) {
                // A missing launch intent makes the !! throw, which the catch swallows, so an
                // uninstalled app is silently skipped.
                try {
                    val pm = context.packageManager
                    val intent = pm.getLaunchIntentForPackage("com.tencent.mm")!!
                    // NEW_TASK lets the intent start from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        // Anyway, track this operation.
        val extra = LiveUtils.singletonMap("share_platform", "weixin") as HashMap<String, String>
        EventTracker.getInstance().sendLog(
            "livesdk_share",
            ScreenShotShareDialog.putRequestPage(panel, extra),
            Room::class.java,
            EventParams::class.java
        )
        // The reload also runs when the context is null.
        panel.reload()
    }
}
