/*
 * Plain data holder with two values, a switch and a text; nothing here checks them.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@code _LiveNearbyTVInfo_ProtoDecoder}. */
public class LiveNearbyTVInfo {
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("text")
    public String text;
}
