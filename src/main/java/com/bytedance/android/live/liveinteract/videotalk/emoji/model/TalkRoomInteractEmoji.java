package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.google.gson.annotations.SerializedName;

/** The sender, path and receiver parts of an interactive emoji (TalkEmoji.interactResource). */
public class TalkRoomInteractEmoji {

    @SerializedName("sender_emoji")
    public InteractEmojiAnim senderEmoji;

    @SerializedName("path_emoji")
    public InteractEmojiAnim pathEmoji;

    @SerializedName("receiver_emoji")
    public InteractEmojiAnim receiverEmoji;

    /**
     * The sender and receiver stages are optional (the player checks each before it plays it);
     * the path stage always plays, so the resource is valid when its path stage is.
     */
    public boolean isValid() {
        return pathEmoji != null && pathEmoji.isValid();
    }
}
