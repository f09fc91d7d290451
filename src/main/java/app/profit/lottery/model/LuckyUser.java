/*
 * Gson-mapped winner entry carrying user details plus the lottery, room, lucky ids and a grant
 * count.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

public class LuckyUser {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("lottery_id")
    public long lotteryId;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("lucky_id")
    public long luckyId;

    @SerializedName("grant_count")
    public long grantCount;
}
