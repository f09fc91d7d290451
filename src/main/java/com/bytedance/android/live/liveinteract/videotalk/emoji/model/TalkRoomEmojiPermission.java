package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

/** Who may send a talk-room emoji (TalkEmoji.permission); no caller reads its fields yet. */
public class TalkRoomEmojiPermission {
}
