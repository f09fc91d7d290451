package app.live.context

/**
 * 定义直播间上下文
 */
typealias LiveContextImpl = RoomContextStore
