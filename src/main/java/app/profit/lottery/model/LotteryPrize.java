/*
 * Gson-mapped prize with a type code, id, name and image string.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

public class LotteryPrize {
    @SerializedName("type")
    public int type;

    @SerializedName("prize_id")
    public long prizeId;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;
}
