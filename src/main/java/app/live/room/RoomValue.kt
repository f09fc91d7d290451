package app.live.room

/**
 * One piece of the live room's state, read and written through [value].
 */
class RoomValue<T>(@Volatile var value: T)
