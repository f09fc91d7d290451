package com.bytedance.android.livesdk.chatroom.viewmodule

import app.live.banner.EnabledProvider
import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.subjects.BehaviorSubject

/**
 * The bottom-right banner of a portrait room, loaded into the banner container by
 * PortraitRightBottomBannerTetris (and named by PackupBannerLayer) when the packup-banner setting
 * is not 1. Works on the container itself; [observeEnabled] tells the tetris whether this widget is
 * showing a banner of its own, which makes the tetris's gate step aside. Nothing is shown until a
 * banner arrives ([showBanner], run by BottomBannerTask), so it starts as false and goes back to
 * false when the widget is destroyed.
 */
class BottomRightBannerWidget : Widget(), EnabledProvider {
    private val enabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun observeEnabled(): BehaviorSubject<Boolean> = enabled

    /** The bottom-right slot of the last banner collection handed over; null until one arrives. */
    var bottomRightBanner: BannerInRoomCollection.BannerInfo? = null

    /** Takes the room's banner collection; the widget counts as showing while its bottom-right slot holds banners. */
    fun showBanner(data: BannerInRoomCollection?) {
        bottomRightBanner = data?.bottomRightBanner
        enabled.onNext(bottomRightBanner?.bannerList?.isNotEmpty() == true)
    }

    override fun onDestroy() {
        enabled.onNext(false)
        super.onDestroy()
    }
}
