/*
 * Supplies an integer height for the host, derived from the screen width and the video view params
 * stored in the host's data center.
 */
package live.vs.room

import app.live.interaction.VideoViewParams
import app.ui.util.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RenderHeightProvider(val host: ValvoDorBaseFragment) : () -> Int {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(): Int {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            49676
        )
        val renderHeight = if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            // With stored params the result is width minus their height and top margin: width
            // 1080, height 600 and marginTop 100 give 380. Without params it is 70% of the width,
            // truncated: 1080 gives 756.
            val screenWidth = DisplayUtils.getScreenWidth(host.context)
            val params = host.dataCenter.get(
                "live_render_view_params",
                null as VideoViewParams?
            ) as VideoViewParams?
            if (params != null) {
                screenWidth - params.height - params.marginTop
            } else {
                (screenWidth * 0.7).toInt()
            }
        }
        return renderHeight
    }
}
