/*
 * Gson-mapped holder for a gold coin count; if the key is absent, Gson leaves the count at 0.
 */
package app.live.cyvalia;

import com.google.gson.annotations.SerializedName;

public class IncentiveInfo {

    @SerializedName("gold_coins_count")
    public int goldCoinsCount;
}
