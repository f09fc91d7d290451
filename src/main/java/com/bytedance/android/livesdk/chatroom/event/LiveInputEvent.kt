package com.bytedance.android.livesdk.chatroom.event

/**
 * Posted on the event bus about the room's text input: success tells whether the input came up,
 * code carries the offset its listeners add to their bottom margin.
 */
class LiveInputEvent(
    @JvmField val success: Boolean,
    @JvmField val code: Int,
)
