/*
 * Runnable that refreshes the owner layout's recorded screen height and resets its pendingLayout
 * to 0 whenever that height actually changes. While the mic alignment setting is on, a nonzero
 * height published in the owner's data center takes precedence. When that height is missing, or
 * the setting is off, the height of the container's grandparent FrameLayout is used instead. A
 * height of 0 leaves the owner untouched.
 */
package app.live.interaction

import android.widget.FrameLayout
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import org.json.JSONObject

internal class MicAlignmentTask(
    private val owner: LivePlayerLayout,
    data: JSONObject,
    private val playerView: AbsLivePlayerView,
    screenWidth: Int,
    screenHeight: Int
) : Runnable {
    override fun run() {
        val isFix = LiveSettingKeys.LIVE_VIDEO_TALK_FLOAT_LAYOUT_MIC_ALIGNMENT_OPT.value
        if (isFix) {
            // A missing data center and a missing key both come out as 0, which means no height
            // was published.
            val fixHeight = owner.dataCenter?.get(
                "cmd_interact_player_view_height_change",
                0
            ) ?: 0
            if (fixHeight != 0) {
                // Only a real change writes both fields, so a repeat run with the same height has
                // no effect; for example, stored 1920 and new 1920 changes nothing.
                if (fixHeight != owner.screenHeight) {
                    owner.screenHeight = fixHeight
                    owner.pendingLayout= 0
                }
            } else {
                // This fallback yields 0 when the grandparent is not a FrameLayout or has no
                // height yet, and 0 is ignored.
                val newHeight = (owner.container?.parent?.parent as? FrameLayout)?.height ?: 0
                if (newHeight != 0) {
                    if (newHeight != owner.screenHeight) {
                        owner.screenHeight = newHeight
                        owner.pendingLayout = 0
                    }
                }
            }
        } else {
            val newHeight = (owner.container?.parent?.parent as? FrameLayout)?.height ?: 0
            if (newHeight != 0) {
                if (newHeight != owner.screenHeight) {
                    owner.screenHeight = newHeight
                    owner.pendingLayout = 0
                }
            }
        }
    }
}
