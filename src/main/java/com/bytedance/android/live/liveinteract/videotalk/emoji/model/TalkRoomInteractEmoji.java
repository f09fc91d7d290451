package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

/** The sender, path and receiver parts of an interactive emoji (TalkEmoji.interactResource). */
public class TalkRoomInteractEmoji {
}
