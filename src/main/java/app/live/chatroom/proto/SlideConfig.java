package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these from JSON; a missing key keeps the field initialiser defaults below.
 */
public class SlideConfig {
    /**
     * Defaults to 45 on both screen sizes when absent.
     */
    @SerializedName("large_screen")
    public int largeScreen = 45;
    @SerializedName("small_screen")
    public int smallScreen = 45;
    @SerializedName("enable_slide_optimize")
    public boolean enableSlideOptimize = true;

}
