/*
 * Gson-mapped wrapper that holds a single LotteryInfo under lottery_info.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

public class LotteryWrapper {
    @SerializedName("lottery_info")
    public LotteryInfo lotteryInfo;
}
