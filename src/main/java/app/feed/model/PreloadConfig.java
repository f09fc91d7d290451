/*
 * Gson-mapped feed preload settings.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

public class PreloadConfig {

    @SerializedName("live_feed_preload_style_one")
    public int preloadStyleOne;
    @SerializedName("live_feed_preload_style_two")
    public int preloadStyleTwo;
    @SerializedName("live_feed_preload_in_room")
    public int preloadInRoom;
    /**
     * Stays 2 when the key is absent, since Gson builds the object through the no-arg constructor
     * and keeps this initializer.
     */
    @SerializedName("live_feed_preload_new_feed")
    public int preloadNewFeed = 2;


    /**
     * For example, preloadStyleTwo 3 gives (3-1)*2 = 4; a missing key leaves 0 and gives -2.
     */
    public int getPreloadCount() {
        return (preloadStyleTwo - 1) * 2;
    }
}
