package com.bytedance.android.livesdk.chatroom.model;

/**
 * The answer of the room's screen-chat (admin barrage) request, /webcast/room/screen_chat/:
 * ChatCommentPresenter hands it to its view with the send event once the barrage went out. Its
 * users read no field of it.
 */
public class Barrage {
}
