/*
 * Gson-mapped status bundle tying a LotteryInfo to the current user's LuckyUser entry, their
 * LotteryCondition flags and a candidate list.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryStatusInfo {

    @SerializedName("lottery_info")
    public LotteryInfo lotteryInfo;

    @SerializedName("user_lucky_info")
    public LuckyUser userLuckyInfo;

    @SerializedName("user_condition")
    public LotteryCondition userCondition;

    @SerializedName("candidate_users")
    public List<CandidateUser> candidateUsers;

    /**
     * The candidate count arrives as a String here, not a number.
     */
    @SerializedName("candidate_user_num")
    public String candidateUserNum;
}
