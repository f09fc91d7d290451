/*
 * Hands a top-right banner event to LiveRoomUtils.showTopRightBanner. The tetris's container
 * element is passed as the view holder and its banner widget as the position listener. PatchProxy
 * is consulted twice: once to replace the whole run, and once to replace the show call for the
 * same arguments.
 */
package app.banner.task

import app.common.image.LiveRoomUtils
import app.live.util.listener.LandscapeBannerViewHolder
import app.live.util.listener.PositionListener
import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent
import com.bytedance.android.livesdk.chatroom.tetris.landscape.LandscapeTopRightActivityBannerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TopRightBannerEventTask(
    private val tetris: LandscapeTopRightActivityBannerTetris,
    private val event: RoomTopRightBannerEvent
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 41605).isSupported) {
            return
        }
        val event = event
        val viewHolder: LandscapeBannerViewHolder =
            tetris.containerElement
        val positionListener: PositionListener =
            tetris.bannerWidget
        // The redirect gets the same four arguments as the direct call, with the false flag packed
        // as a zero byte. If it reports support, the direct call is skipped, so only one of them
        // runs.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(event, viewHolder, positionListener, java.lang.Byte.valueOf(0.toByte())),
                null,
                LiveRoomUtils.changeQuickRedirect,
                true,
                44225
            ).isSupported
        ) {
            LiveRoomUtils.showTopRightBanner(viewHolder, positionListener, event, false)
        }
    }
}
