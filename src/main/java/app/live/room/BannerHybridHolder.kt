/*
 * Pairs an in-room banner's info with the hybrid view that shows it and an enabled flag;
 * releaseHybrid releases that view.
 */
package app.live.room

import app.hybrid.HybridView
import app.live.chatroom.proto.BannerInRoomCollection

class BannerHybridHolder(
    val bannerInfo: BannerInRoomCollection.BannerInfo,
    val hybridComponent: HybridView,
    var enabled: Boolean
) {

    fun releaseHybrid() {
        hybridComponent.release()
    }
}
