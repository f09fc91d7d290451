package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import app.live.emoji.model.TalkEmoji;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The talk room's emoji list reply: the emojis, and how often one may be sent (sendLimitTime, in
 * milliseconds) with the tip shown when sending too fast.
 */
public class TalkRoomEmojiListResponse {
    @SerializedName("emoji_list")
    public List<TalkEmoji> emojiList;

    @SerializedName("send_limit_time")
    public long sendLimitTime;

    @SerializedName("send_limit_desc")
    public String sendLimitDesc;
}
