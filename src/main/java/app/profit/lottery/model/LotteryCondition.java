/*
 * Gson-mapped set of per-user condition flags; any key absent from the JSON leaves its flag false.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

public class LotteryCondition {
    @SerializedName("is_watching")
    public boolean isWatching;

    @SerializedName("has_follow")
    public boolean hasFollow;

    @SerializedName("is_cyvalia_member")
    public boolean isCyvaliaMember;

    @SerializedName("has_gift")
    public boolean hasGift;

    @SerializedName("has_command")
    public boolean hasCommand;
}
