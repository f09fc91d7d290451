/*
 * Episode variant of the interactive widget. It swaps in an episode component and reads banners
 * from episode interactive data, falling back to activityVsInteractive. After the base bind, it
 * registers an interactive switch binder with the room toolbar.
 */
package com.bytedance.android.livesdk.interactivity.interactive.episode

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.interactivity.interactive.LiveInteractiveWidget
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.broadcast.toolbar.ToolbarManager2
import app.interactive.InteractiveData
import app.interactive.InteractiveComponent
import app.interactive.episode.EpisodeInteractiveComponent
import app.interactive.episode.InteractiveSwitchBinder
import app.ui.banner.BannerData

class EpisodeInteractiveWidget : LiveInteractiveWidget() {
    override fun onBind(args: Array<Any?>?) {
        // The base bind runs first. The binder is registered even when the base returned early for
        // a missing room.
        super.onBind(args)
        // The switch button is registered with the room toolbar, whose behaviours both the portrait
        // and the landscape toolbars read.
        if (isPortrait()) {
            val binder = InteractiveSwitchBinder()
            ToolbarManager2.getInstance().register(ToolbarButton.VS_INTERACTIVE, binder)
        } else {
            val binder = InteractiveSwitchBinder()
            ToolbarManager2.getInstance().register(ToolbarButton.VS_INTERACTIVE, binder)
        }
    }

    override fun createPresenter(): InteractiveComponent =
        EpisodeInteractiveComponent(isPortrait(), dataCenter, context, this)

    /**
     * Falls back to the banner data when the interactive data, its episode info, its value or its
     * bannerInfo is null. Unlike the base version, a holder with a null bannerInfo also falls
     * back.
     */
    override fun resolveBanner(data: BannerData): BannerInRoomCollection.BannerInfo? =
        InteractiveData
            .fromContext(roomViewModel)
            ?.getEpisodeInteractiveInfo()
            ?.value
            ?.bannerInfo
            ?: data.data.activityVsInteractive
}
