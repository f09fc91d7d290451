package app.common.image

import android.view.View
import app.live.util.listener.BannerViewHolder
import app.live.util.listener.LandscapeBannerViewHolder
import app.live.util.listener.PortraitBannerViewHolder
import app.live.util.listener.PositionListener
import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect

object LiveRoomUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    const val BANNER_STATUS_FOLDED = 0
    const val BANNER_STATUS_SHOWN = 1

    @JvmStatic
    fun getBannerStatus(isAnchor: Boolean): Int = BANNER_STATUS_SHOWN

    @JvmStatic
    fun shouldShowBannerName(isAnchor: Boolean): Boolean = true

    @JvmStatic
    fun isMultiBannerLayout(): Boolean = false

    /**
     * Whether the top-right banner takes the row's right corner itself (the new banner widget
     * setting); the containers then drop their right spacer and place the banner against the edge.
     */
    @JvmStatic
    fun isTopRightBannerEnabled(): Boolean = LiveConfigSettingKeys.LIVE_NEW_BANNER_WIDGET.value

    /**
     * Applies a top-right banner event to a container: status 1 shows the banner's indicator,
     * fading it in over the event's animation time when [animate] is set; any other status hides
     * it and its name (the position listener takes the name's visibility).
     */
    @JvmStatic
    fun showTopRightBanner(holder: BannerViewHolder, positionListener: PositionListener, event: RoomTopRightBannerEvent, animate: Boolean) {
        val indicator = indicatorOf(holder) ?: return
        if (event.status == 1) {
            indicator.visibility = View.VISIBLE
            if (animate && event.animationTime > 0) {
                indicator.alpha = 0f
                indicator.animate().alpha(1f).setDuration(event.animationTime).start()
            } else {
                indicator.alpha = 1f
            }
        } else {
            indicator.visibility = View.GONE
            positionListener.onPositionChanged(View.GONE)
        }
    }

    /**
     * Places the banner once the right spacer is gone: the indicator is shown and the banner's name
     * follows the shouldShowBannerName setting for this side.
     */
    @JvmStatic
    fun layoutTopRightBanner(animate: Boolean, holder: BannerViewHolder, positionListener: PositionListener) {
        val indicator = indicatorOf(holder) ?: return
        indicator.visibility = View.VISIBLE
        positionListener.onPositionChanged(if (shouldShowBannerName(animate)) View.VISIBLE else View.GONE)
    }

    private fun indicatorOf(holder: BannerViewHolder): View? = when (holder) {
        is PortraitBannerViewHolder -> holder.activityIndicator
        is LandscapeBannerViewHolder -> holder.activityIndicator
        else -> null
    }
}
