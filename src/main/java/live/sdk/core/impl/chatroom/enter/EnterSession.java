package live.sdk.core.impl.chatroom.enter;

import live.sdk.core.impl.chatroom.result.RoomEnterResult;

/** One enter of a room: its result once the enter request answered, null before. */
public class EnterSession {
    public RoomEnterResult enterResult;
}
