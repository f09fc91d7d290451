package com.bytedance.android.livesdk.interactivity.api

import android.content.Context
import androidx.annotation.Keep
import app.interactive.InteractiveData
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message.VSSeekMessageServiceWidget
import com.bytedance.android.livesdk.interactivity.interactive.LiveInteractiveWidget
import com.bytedance.android.livesdk.interactivity.interactive.episode.EpisodeInteractiveWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.ugc.live.sdk.message.SeekMessageManager
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager
import com.ss.ugc.live.sdk.message.seek.SeekConfiguration
import k.o.f0

/**
 * The episode interactive service (registered by LiveService$$interactivityimpl): the widgets of the
 * episode layers, a room's interactive data context and the seek message manager of a replay.
 */
@Keep
class EpisodeInteractiveService : IEpisodeInteractiveService {
    override fun getInteractiveComponentWidgetClass(): Class<out Widget> = LiveInteractiveWidget::class.java

    /** The app has no play-event notify widget of a VS first show yet. */
    override fun getEpisodePlayEventNotifyWidgetClass(): Class<out Widget>? = null

    override fun getEpisodeSeekMessageServiceWidgetClass(): Class<out Widget> = VSSeekMessageServiceWidget::class.java

    override fun getEpisodeInteractiveComponentWidgetClass(): Class<out Widget> = EpisodeInteractiveWidget::class.java

    /** The room's interactive data, which InteractiveData.findIn reads back from the room context. */
    override fun provideEpisodeInteractiveContext(): f0 = InteractiveData()

    /** A seek manager of the episode's messages (the seek message client is not in the build yet). */
    override fun provideSeekMessageManager(context: Context, dataCenter: DataCenter, enabled: Boolean, roomId: Long,
                                           episodeId: Long, mode: Int, startTime: Long): ISeekMessageManager =
        SeekMessageManager(SeekConfiguration())
}
