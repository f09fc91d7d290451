/*
 * Relays room lifecycle events to the lifecycle observers that the AI service, found through the
 * service locator, supplies. The list is fetched once at construction, and only when the session
 * has a lifecycle owner; otherwise it stays null and every callback does nothing. Room entry goes
 * to onEnter, room ready goes to onStop, and room end goes to onError with the start and end
 * times.
 */
package app.room.observer.ai

import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession
import live.sdk.core.base.lifecycle.api.RoomLifecycleObserver
import app.player.api.PlayerEventHub
import app.core.ServiceLocator

/**
 * AI observer.
 */
class AiObserver(private val session: RoomSession) : LiveRoomListener {

    /** ai 观察者列表 */
    private var observers: List<RoomLifecycleObserver?>? = null

    init {
        val lo = session.lifecycleOwner
        if (lo != null) {
            // Registers BooleanObserver for first-frame updates, bound to the session's lifecycle
            // owner; a null hub or firstFrame skips the registration.
            playerEventHub?.firstFrame?.observe(lo, BooleanObserver)

            // A null service leaves the list null, and each callback skips null entries in the
            // list.
            observers = ServiceLocator.getService(IAiService::class.java)?.roomLifecycleObserverList
        }
    }

    private val playerEventHub: PlayerEventHub?
        get() = session.getEventHub()

    override fun getRoomId(): String = "RoomAiObserver"

    override fun getArgs(): Map<String, Any?>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun getExtras(): Map<String, Any?>? {
        return null
    }

    override fun onPreEnterRoom() {}

    override fun onOrientationChange(roomState: Int) {}

    override fun onRoomReady() {
        observers?.forEach { it?.onStop() }
    }

    override fun onEndRoom(
        startTime: Long,
        endTime: Long,
        isError: Boolean,
        enterRoom: Room?,
        error: EndRoomInfo,
        reason: EndReason,
    ) {
        observers?.forEach {
            it?.onError(startTime, endTime)
        }
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        observers?.forEach { it?.onEnter(room) }
    }

}
