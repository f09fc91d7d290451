package com.bytedance.android.livesdk.interactivity.interactive.episode

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.interactivity.interactive.LiveInteractiveWidget
import app.live.chatroom.proto.BannerInRoomCollection
import live.sdk.core.room.model.toolbar.manager.ToolbarManager
import app.interactive.InteractiveData
import app.interactive.InteractiveComponent
import app.interactive.episode.EpisodeInteractiveComponent
import app.interactive.episode.InteractiveSwitchBinder
import app.ui.banner.BannerData

class EpisodeInteractiveWidget : LiveInteractiveWidget() {
    override fun onBind(args: Array<Any?>?) {
        // The base bind runs first so the presenter exists before the toolbar button is
        // registered.
        super.onBind(args)
        // The switch button is registered with the toolbar matching the current orientation.
        if (isPortrait()) {
            val binder = InteractiveSwitchBinder()
            ToolbarManager.portrait().register(ToolbarButton.VS_INTERACTIVE, binder)
        } else {
            val binder = InteractiveSwitchBinder()
            ToolbarManager.landscape().register(ToolbarButton.VS_INTERACTIVE, binder)
        }
    }

    override fun createPresenter(): InteractiveComponent =
        EpisodeInteractiveComponent(isPortrait(), dataCenter, context, this)

    /**
     * Same precedence as the base widget, but reads episode interactive data and falls back to the
     * VS interactive banner from the response.
     */
    override fun resolveBanner(data: BannerData): BannerInRoomCollection.BannerInfo? =
        InteractiveData
            .fromRoom(roomViewModel)
            ?.episodeInteractiveInfo
            ?.value
            ?.bannerInfo
            ?: data.data.activityVsInteractive
}
