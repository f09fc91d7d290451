/*
 * Applies a requested visibility to the thumb widget's root view unless the ad banner blocks it.
 * The banner and vertical-video flags are read fresh on each call.
 */
package app.player.thumb.anim

import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress.ThumbProcessWidget

class ThumbVisibilityAction(
    private val widget: ThumbProcessWidget,
    private val allowDuringAdBanner: Boolean,
) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        // While the ad banner is showing, only allowed updates pass, and none in vertical video.
        if (widget.playerState?.isAdBannerShowing?.value == true && !allowDuringAdBanner) {
            return
        }
        if (widget.playerState?.isAdBannerShowing?.value == true &&
            widget.playerState?.isVerticalVideo?.value == true
        ) {
            return
        }
        // 0 and 8 match View.VISIBLE and View.GONE; any other value, such as View.INVISIBLE (4),
        // changes nothing.
        when (visibility) {
            0 -> widget.thumbView?.showRootView()
            8 -> widget.thumbView?.hideRootView()
        }
    }
}
