/*
 * Gson-mapped wrapper holding one rich-text value read from the display_text key.
 */
package app.live.chatroom.proto;

import app.live.room.chat.RichText;

import com.google.gson.annotations.SerializedName;

public class DisplayTextHolder {
    @SerializedName("display_text")
    public RichText displayText;
}
