package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The name of a gift inside a chat piece: a translation key and the name to show when the key has
 * no translation.
 */
public class GiftName {
    @SerializedName("key")
    public String key;

    @SerializedName("default_pattern")
    public String pattern;
}
