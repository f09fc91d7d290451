package live.sdk.core.base.lifecycle.api

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Told of the live room's lifecycle (the AI service's observers, called by the room's AiObserver):
 * the room entered, the room stopped, and a failure between two times (ms).
 */
interface RoomLifecycleObserver {
    fun onEnter(room: Room)

    fun onStop()

    fun onError(startTime: Long, endTime: Long)
}
