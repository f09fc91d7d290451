package com.bytedance.android.livesdk.interactivity.api

import android.content.Context
import androidx.annotation.Keep
import app.core.ServiceManager
import app.interactive.InteractiveData
import app.live.room.chat.ProtoMessageFetchResult
import app.message.http.RoomMessageDecoders
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message.VSSeekMessageServiceWidget
import com.bytedance.android.livesdk.interactivity.interactive.LiveInteractiveWidget
import com.bytedance.android.livesdk.interactivity.interactive.episode.EpisodeInteractiveWidget
import com.bytedance.android.livesdk.interactivity.seek.SeekMessageClient
import com.bytedance.android.livesdkapi.message._ProtoMessageFetchResult_ProtoDecoder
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

    /**
     * A seek manager of the episode's messages, whose client fetches them for the room, the episode,
     * its stage (mode) and its season (start time); enabled keys the fetch's cursor on the play time.
     */
    override fun provideSeekMessageManager(context: Context, dataCenter: DataCenter, enabled: Boolean, roomId: Long,
                                           episodeId: Long, mode: Int, startTime: Long): ISeekMessageManager {
        // The client decodes the fetch result and its messages with the network service's decoders.
        val network = ServiceManager.getService(INetworkService::class.java)
        network.injectProtoDecoders(RoomMessageDecoders.INSTANCE)
        network.injectProtoDecoders { it[ProtoMessageFetchResult::class.java] = _ProtoMessageFetchResult_ProtoDecoder() }
        val userId = ServiceManager.getService(IUserService::class.java).user().currentUserId
        val client = SeekMessageClient(dataCenter, false, userId, enabled)
        client.roomId = roomId
        client.episodeId = episodeId
        client.episodeStage = mode
        client.seasonId = startTime
        return SeekMessageManager(SeekConfiguration().setHttpClient(client))
    }
}
