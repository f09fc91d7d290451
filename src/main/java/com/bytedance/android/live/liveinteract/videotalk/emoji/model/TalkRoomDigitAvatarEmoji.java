package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

/** The digital-avatar action that an avatar emoji plays (TalkEmoji.avatarResource). */
public class TalkRoomDigitAvatarEmoji {
    public long actionID;
}
