/*
 * Bubble text, display duration, icon location and an untyped item list, all read by Gson from
 * their annotated keys.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BubbleConfig {

    @SerializedName("bubble_text")
    public String bubbleText;
    @SerializedName("bubble_duration")
    public long bubbleDuration;
    @SerializedName("item_list")
    public List<Object> itemList;

    @SerializedName("icon_url")
    public String iconUrl;
}
