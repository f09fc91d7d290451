/*
 * Wrapper holding one EmojiMessage2, read from the JSON key emoji_msg.
 */
package app.live.emoji.model;

import com.google.gson.annotations.SerializedName;

import app.live.message.EmojiMessage2;

public class EmojiMessage {

    @SerializedName("emoji_msg")
    public EmojiMessage2 emojiMsg;
}
