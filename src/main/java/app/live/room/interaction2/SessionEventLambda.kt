package app.live.room.interaction2

import com.bytedance.android.livesdkapi.depend.model.live.ShortTermIndicatorConfig

/**
 * Posted on the room's event bus when a room with a short-term indicator config is entered
 * (RoomInteractionObserver.onEnterRoom), carrying that config to whoever shows the indicators.
 */
class SessionEventLambda(val config: ShortTermIndicatorConfig)
