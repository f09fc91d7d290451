package app.live.config;

import com.google.gson.annotations.SerializedName;

/**
 * The gift video player's auto release: when enabled, an idle player is released releaseDelay ms
 * after its last play ended (a non-positive delay takes the player's own default).
 */
public class GiftPlayerReleaseConfig {
    @SerializedName("enable")
    public boolean enable;

    @SerializedName("release_delay")
    public long releaseDelay;
}
