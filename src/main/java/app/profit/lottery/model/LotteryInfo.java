/*
 * Gson-mapped description of one lottery: ids, status, conditions, prize, counts, timing fields,
 * winners and candidates. Missing numeric keys read as 0 and missing lists as null.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryInfo {
    @SerializedName("lottery_id")
    public long lotteryId;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("anchor_id")
    public long anchorId;

    @SerializedName("status")
    public int status;

    /**
     * Typed as List<Object>, so each condition arrives as a generic Gson structure rather than as
     * a LotteryCondition.
     */
    @SerializedName("conditions")
    public List<Object> conditions;

    @SerializedName("prize_info")
    public LotteryPrize prizeInfo;

    @SerializedName("prize_count")
    public long prizeCount;

    @SerializedName("lucky_count")
    public long luckyCount;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("draw_time")
    public long drawTime;

    @SerializedName("count_down")
    public long countDown;

    @SerializedName("extra")
    public String extra;

    @SerializedName("real_lucky_count")
    public long realLuckyCount;

    @SerializedName("total_grant_count")
    public long totalGrantCount;

    @SerializedName("withdraw_count")
    public long withdrawCount;

    @SerializedName("real_draw_time")
    public long realDrawTime;

    @SerializedName("lucky_users")
    public List<LuckyUser> luckyUsers;

    @SerializedName("current_time")
    public long currentTime;

    @SerializedName("owner_type")
    public int ownerType;

    @SerializedName("owner_user_id")
    public long ownerUserId;

    @SerializedName("candidate_num")
    public long candidateNum;

    /**
     * Uses LuckyUser entries, whereas LotteryStatusInfo.candidateUsers uses CandidateUser.
     */
    @SerializedName("candidate_users")
    public List<LuckyUser> candidateUsers;

    /**
     * This key and roomIdStr are camelCase, unlike the other keys, and must match the JSON
     * exactly; they sit next to the numeric lotteryId and roomId.
     */
    @SerializedName("lotteryIdStr")
    public String lotteryIdStr;

    @SerializedName("roomIdStr")
    public String roomIdStr;
}
