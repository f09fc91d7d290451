/*
 * Pairs a pattern key with the default pattern text, both read by Gson.
 */
package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

public class PatternRef {

    @SerializedName("key")
    public String key;
    @SerializedName("default_pattern")
    public String defaultPattern;

}
