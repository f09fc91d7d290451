package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these flags by JSON key, so a key absent from the payload leaves its flag false and
 * battleDuration 0.
 */
public class BattleSettings {
    // PK 总开关
    @SerializedName("is_turn_on")
    public boolean isTurnOn;

    // PK 时长
    @SerializedName("battle_duration")
    public long battleDuration;

    // 接受非关注主播的 PK 邀请
    @SerializedName("accept_not_follower_invite")
    public boolean acceptNotFollowerInvite;

    // 接受好友主播的 PK 邀请
    @SerializedName("accept_friend_invite")
    public boolean acceptFriendInvite;

    // 接受小时榜主播的 PK 邀请
    @SerializedName("accept_hourly_rank_invite")
    public boolean acceptHourlyRankInvite;

    // 允许给其他主播送礼
    @SerializedName("allow_gift_to_other_anchors")
    public boolean allowGiftToOtherAnchors;

    // 接受人气榜主播的 PK 邀请
    @SerializedName("accept_popularity_rank_invite")
    public boolean acceptPopularityRankInvite;
}
