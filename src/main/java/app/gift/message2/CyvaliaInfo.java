/*
 * Gson model holding two ints, read from min_level and insert_pos.
 */
package app.gift.message2;

import com.google.gson.annotations.SerializedName;

public class CyvaliaInfo {
    @SerializedName("min_level")
    public int minLevel;
    @SerializedName("insert_pos")
    public int insertPos;
}
