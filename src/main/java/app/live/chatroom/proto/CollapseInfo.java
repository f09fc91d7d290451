package app.live.chatroom.proto;

/**
 * The "collapse" part of a room's banner collection, as the server sends it; the app reads none
 * of its fields.
 */
public class CollapseInfo {
}
