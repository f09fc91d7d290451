package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

/**
 * Gson-mapped wrapper holding a single RichText under the "text" key.
 */
public class RichTextHolder {
    @SerializedName("text")
    public RichText text;
}
