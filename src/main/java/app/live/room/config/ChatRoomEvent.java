package app.live.room.config;

/** An event of the live chat room that the short-video side is told of (ILiveShortVideoService). */
public class ChatRoomEvent {
}
