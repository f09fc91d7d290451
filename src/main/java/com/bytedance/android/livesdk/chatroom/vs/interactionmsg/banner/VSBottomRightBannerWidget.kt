package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.banner

import android.view.View
import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.ies.sdk.widgets.Widget

/**
 * The bottom-right banner slot of a VS room: VSLivePlayerTetris loads it into its bottom-right
 * banner container for active vertical VS video, and VsBottomRightBannerDescriptor names it as a
 * layer. BannerShowTask hands it the room's banner collection through [showBanner]. The slot's
 * container is shown only while the collection's bottom-right part holds banners, so an empty
 * slot takes no room over the player.
 */
class VSBottomRightBannerWidget : Widget() {

    /** The bottom-right part of the last banner collection handed over; null until one arrives. */
    var bottomRightBanner: BannerInRoomCollection.BannerInfo? = null

    override fun onCreate() {
        super.onCreate()
        containerView?.visibility = View.GONE
    }

    fun showBanner(data: BannerInRoomCollection?) {
        bottomRightBanner = data?.bottomRightBanner
        containerView?.visibility =
            if (bottomRightBanner?.bannerList?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        bottomRightBanner = null
        super.onDestroy()
    }
}
