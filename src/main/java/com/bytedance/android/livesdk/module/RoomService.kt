package com.bytedance.android.livesdk.module

import androidx.annotation.Keep

import app.core.ServiceLocator
import app.live.broadcast.toolbar.LoopAnimator
import app.live.broadcast.toolbar.ToolbarItem
import app.share.poster.ShareService
import app.share.poster.ShareServiceImpl
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livehostapi.business.IHostShare
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.subjects.PublishSubject
import live.util2.LiveUtils

/**
 * The room service that GarviNiaSDKContext creates (CLASS_RoomService): it keeps the room being
 * watched and the room being streamed, and registers itself with the ServiceLocator.
 */
@Keep
open class RoomService : IRoomService {
    @Volatile
    private var currentRoom: Room? = null

    @Volatile
    private var streamerRoom: Room? = null

    @Volatile
    private var needMuteAudioFullPage = false

    private val followStatusChange: PublishSubject<Boolean> = PublishSubject.create()

    /** Created once, on first use, over the host's share. */
    private val shareService: ShareService by lazy { ShareServiceImpl(ServiceLocator.getService(IHostShare::class.java)) }

    init {
        ServiceLocator.register(IRoomService::class.java, this)
    }

    override fun getCurrentRoom(): Room? = currentRoom

    override fun setCurrentRoom(room: Room?) {
        currentRoom = room
    }

    override fun getStreamerRoom(): Room? = streamerRoom

    override fun setStreamerRoom(room: Room?) {
        streamerRoom = room
    }

    /** The room of the room being shown: the streamed room while streaming, else the watched one. */
    override fun getCurrentRoomFromRoomContext(): Room? = streamerRoom ?: currentRoom

    /** The live drawer belongs to the audience side: no drawer while streaming. */
    override fun isDrawerEnable(room: Room?): Boolean = streamerRoom == null

    override fun onFollowStatusChange(): PublishSubject<Boolean> = followStatusChange

    override fun actionHandler(): ILiveActionHandler = ServiceLocator.getService(ILiveActionHandler::class.java)

    override fun setIsOnNeedMuteAudioFullPage(needMute: Boolean) {
        needMuteAudioFullPage = needMute
    }

    override fun isOnNeedMuteAudioFullPage(): Boolean = needMuteAudioFullPage

    /** Set by the room's opener through the "data_live_new_feed_style" flag of its data center. */
    override fun isNewFeedStyle(dataCenter: DataCenter?): Boolean =
        dataCenter?.get("data_live_new_feed_style", false) == true

    /** This app is not the lite flavour: never the lite style. */
    override fun isNewStyleForTTLite(dataCenter: DataCenter?): Boolean = false

    override fun isRecording(): Boolean = LiveUtils.isRecording()

    override fun share(): ShareService = shareService

    override fun getAnimatedButtonController(startDelay: Long, period: Long): ToolbarItem =
        LoopAnimator(startDelay, period)
}
