package app.live.chatroom.proto;

/**
 * Gson model of the server's answer to leaving a link (a guest's leave or a withdrawn apply). The
 * callers only need to know that the leave went through, so it carries no fields they read.
 */
public class LinkLeaveData {
}
