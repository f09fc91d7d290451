/*
 * Gson-mapped on/off switches: a master switch, non-follower invites, gifting to other anchors and
 * multi-party sessions. Each is false when its key is absent.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

public class SytatoSettings {
    @SerializedName("is_turn_on")
    public boolean isTurnOn; // 连麦总开关

    @SerializedName("accept_not_follower_invite")
    public boolean acceptNotFollowerInvite; // 接受非关注主播邀请

    @SerializedName("allow_gift_to_other_anchors")
    public boolean allowGiftToOtherAnchors; // 允许给其他主播送礼

    @SerializedName("accept_multi_sytato")
    public boolean acceptMultiSytato; // 接受多人连麦
}
