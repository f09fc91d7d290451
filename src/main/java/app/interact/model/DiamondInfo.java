/*
 * Gson model holding a single diamond count from diamond_count.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

public class DiamondInfo {
    @SerializedName("diamond_count")
    public long diamondCount;
}
