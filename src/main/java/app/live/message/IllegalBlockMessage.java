/*
 * A room message carrying a block notice. It has a title, reason and level, several rich-text
 * sections, button, link and tip targets, and a display duration, each mapped from its JSON key by
 * Gson.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link RichTextMessageDecoder}. */
public class IllegalBlockMessage extends BaseMessage {
    @SerializedName("title")
    public String title;
    /**
     * Read from the key "level", not a block-type key; an absent key leaves 0.
     */
    @SerializedName("level")
    public int blockType;
    @SerializedName("reason")
    public String reason;
    @SerializedName("header_text")
    public RichText headerText;
    @SerializedName("body_text")
    public RichText bodyText;
    @SerializedName("footer_text")
    public RichText footerText;
    @SerializedName("button_text")
    public RichText buttonText;
    @SerializedName("button_url")
    public String buttonUrl;
    @SerializedName("extra_text")
    public RichText extraText;
    @SerializedName("hint_text")
    public RichText hintText;
    /**
     * An int from the key duration_seconds; it stays 0 when the key is absent.
     */
    @SerializedName("duration_seconds")
    public int durationSeconds;
    @SerializedName("link_url")
    public String linkUrl;
    @SerializedName("note_text")
    public RichText noteText;
    @SerializedName("tip_text")
    public RichText tipText;
    @SerializedName("tip_url")
    public String tipUrl;
}
