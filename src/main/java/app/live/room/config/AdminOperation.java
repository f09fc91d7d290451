/*
 * Two integer switches for anchor and audience admin operations, exposed as booleans where any
 * nonzero value counts as enabled.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class AdminOperation {

    @SerializedName("anchor_enabled")
    public int anchorEnabled;
    @SerializedName("audience_enabled")
    public int audienceEnabled;

    public AdminOperation(int anchorEnabled, int audienceEnabled) {
        this.anchorEnabled = anchorEnabled;
        this.audienceEnabled = audienceEnabled;
    }

    public boolean isAnchorEnabled() {
        // For example 2 or -1 both give true; only 0 gives false.
        return anchorEnabled != 0;
    }

    public boolean isAudienceEnabled() {
        return audienceEnabled != 0;
    }
}
