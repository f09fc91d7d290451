package com.bytedance.android.livesdk.chatroom.viewmodule

import app.live.banner.EnabledProvider
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.subjects.BehaviorSubject

/**
 * The packed-up ("packup") bottom-right banner container of a portrait room, loaded by
 * PortraitRightBottomBannerTetris, and named by PackupBannerLayer and PreloadWidgetCache, when the
 * packup-banner setting is 1. Works on the container itself; [observeEnabled] tells the tetris
 * whether the container shows a banner of its own (false until one arrives, and again once the
 * widget is destroyed).
 */
class BottomRightBannerContainerWidget : Widget(), EnabledProvider {
    private val enabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun observeEnabled(): BehaviorSubject<Boolean> = enabled

    override fun onDestroy() {
        enabled.onNext(false)
        super.onDestroy()
    }
}
