package com.bytedance.android.livesdk.interactivity.api

import android.content.Context
import android.view.ViewGroup
import app.chat.panel2.BaseViewWidget
import app.chat.panel2.BaseWidget
import app.chat.panel2.DiggViewBase
import app.chat.panel2.DoubleLikeViewModel
import app.chat.panel2.ViewPanel
import app.live.Marker
import app.live.room.callback.BarrageLauncher
import app.overlay.ui.OverlayMarker
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The room's like (digg) feature: its widgets, its animation controllers and the like request.
 */
interface IDiggService : Marker {
    val diggWidgetClass: Class<out LiveRecyclableWidget>

    fun digAccessibilityWidget(): Class<out LiveRecyclableWidget>

    /** The same accessibility widget class as [digAccessibilityWidget]. */
    val diggAccessibilityClass: Class<out LiveRecyclableWidget>

    /** Whether the audience may like in this room (re-read on every access). */
    val isDiggEnable: Boolean

    fun getFakeDiggView(context: Context): OverlayMarker

    fun provideDiggAvatarAnimationController(initializer: BaseWidget.Initializer): BaseWidget

    fun provideDiggCountFlipperLayoutController(initializer: BaseViewWidget.Initializer): BaseViewWidget

    /** The heart shown beside the user card's avatar while likes are counted. */
    fun provideDiggHeartAnimationController(initializer: ViewPanel.Initializer): ViewPanel

    fun provideDiggThankAnimationController(initializer: DiggViewBase.Initializer): DiggViewBase

    fun provideDoubleLikeManager(): DoubleLikeViewModel

    /** The launcher of the like barrage shown in [group] (the live service hands it to the host). */
    fun provideDiggBarrageLauncher(context: Context?, group: ViewGroup?): BarrageLauncher

    /** Sends [count] likes of the current user for [room]. */
    fun sendDiggMessage(room: Room?, count: Int)
}
