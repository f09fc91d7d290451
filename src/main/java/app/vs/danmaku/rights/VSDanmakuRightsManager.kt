/*
 * Loads the bullet-style config for the current room and publishes the newest result through a
 * BehaviorSubject. load registers for fan club messages and makes a non-forced fetch. onMessage
 * forces a refetch when a message about the current user carries action 1 or 2. onUnload removes
 * the listener and disposes any running requests; afterwards load can register again.
 */
package app.vs.danmaku.rights

import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.live.message.CyvaLiaMessage
import app.live.prefs.SharedPrefHelper
import app.network.api.NetworkManager
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigRequest
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.IVSDanmakuApi
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import message.type.MessageType

class VSDanmakuRightsManager(private val dataCenter: DataCenter) : OnMessageListener {

    /**
     * Holds every request subscription so that onUnload can dispose it.
     */
    private val disposables = CompositeDisposable()
    val bulletStyleConfigSubject: BehaviorSubject<BulletStyleConfigResponse> = BehaviorSubject.create()
    private var messageManager: IMessageManager? = null
    /**
     * Records the message types registered in load; it is emptied on unload.
     */
    private val messageIds: MutableList<Int> = mutableListOf()

    init {
        SharedPrefHelper.from(ResUtil.context, "vs_danmaku_panel")
    }

    /**
     * Fetches the config once and listens for fan club messages of the room's message manager.
     */
    fun load() {
        // When the data center has no message manager, no listener is added, but the fetch below
        // still runs.
        messageManager = dataCenter.get("data_message_manager", null as IMessageManager?)
        messageManager?.let { manager ->
            val id = MessageType.FANS_CLUB.getIntType()
            manager.addMessageListener(id, this)
            messageIds.add(id)
        }
        // Not forced: skipped when a config has already been received.
        fetchBulletStyleConfig(false)
    }

    /** Stops listening and disposes the pending requests. */
    fun onUnload() {
        messageManager?.removeMessageListener(this)
        messageIds.clear()
        messageManager = null
        // clear disposes the requests but keeps the container usable for a later load.
        disposables.clear()
    }

    fun fetchBulletStyleConfig(needFetchForce: Boolean) {
        // Does nothing while the data center has no room.
        val room = dataCenter.vsCompatRoomSafety() ?: return

        // Example: the first load has no value, so it requests; a second load(false) finds a
        // cached value and skips; fetchBulletStyleConfig(true) requests anyway.
        if (needFetchForce || !bulletStyleConfigSubject.hasValue()) {
            NetworkManager.instance.getService(IVSDanmakuApi::class.java).getBulletStyleConfigRequest(
                BulletStyleConfigRequest()
                    .apply {
                        // The room must have episode detail here; a null detail throws a
                        // NullPointerException.
                        roomId = room.getEpisodeDetail()!!.roomId
                        episodeId = room.getEpisodeDetail()!!.episodeId
                        anchorId = room.ownerUserId
                    }
                    .toFiledMap()
            )
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    VsMessageLogger.logDanmaku("fetch danmaku rights success")
                    // Each success replaces the cached value, and subscribers receive it.
                    bulletStyleConfigSubject.onNext(it)
                }, { RightsErrorHandler.accept(it) })
                .let {
                    disposables.add(it)
                }
        }
    }

    /**
     * On failure the error is logged and the subject keeps its previous value.
     */
    private object RightsErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            VsMessageLogger.logDanmaku("fetch danmaku rights failed due to ${t.message}")
            t.printStackTrace()
        }
    }

    override fun onMessage(message: IMessage) {
        // Looked up for each incoming message, before its type is checked.
        val userService = ServiceLocator.getService(IUserService::class.java).user()
        when (message) {
            is CyvaLiaMessage -> {
                // Example: a guest with currentUserId 0, or a message about another user, never
                // causes a refetch.
                if (message.user != null &&
                    userService.currentUserId > 0 &&
                    userService.currentUserId == message.user?.getId() &&
                    (message.action == 2 || message.action == 1)
                ) {
                    fetchBulletStyleConfig(true)
                }
            }
        }
    }
}
