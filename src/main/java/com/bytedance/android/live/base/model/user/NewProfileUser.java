package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * The user shown on the profile card: base info, follow and certification state, the honour wall
 * (grade, fan club, gift exhibition, activity badges) and the card's skin and entrances.
 */
@Keep
public class NewProfileUser {
    @SerializedName("base_profile_info")
    public BaseProfileInfo baseProfileInfo;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("admin_info")
    public AdminInfo adminInfo;

    @SerializedName("follow_info")
    public ProfileFollowInfo followInfo;

    @SerializedName("authentication_info")
    public NewAuthenticationInfo mAuthenticationInfo;

    @SerializedName("industry_certification")
    public IndustryCertification industryCertification;

    @SerializedName("fans_group_info")
    public FansGroupInfo fansGroupInfo;

    @SerializedName("fans_club")
    public ProfileCyvaLia cyvaLia;

    @SerializedName("subscribe_info")
    public SubscribeInfo subscribeInfo;

    @SerializedName("grade")
    public ImageModel grade;

    @SerializedName("gift_exhibition_info")
    public GiftExhibitionHomeStats giftExhibitionInfo;

    @SerializedName("activity_badges")
    public ActivityBadges activityBadges;

    @SerializedName("honor_wall_ui")
    public HonorWallUi honorWallUi;

    @SerializedName("profile_skin")
    public ProfileSkin mProfileSkin;

    @SerializedName("shop_entrance")
    public ShopEntrance shopEntrance;

    @SerializedName("account_stats")
    public AccountStats accountStats;

    @SerializedName("action_configs")
    public ActionConfigs actionConfigs;

    @SerializedName("own_room")
    public User.OwnRoom ownRoom;

    /** Whether the viewer muted this user; kept in step when a mute request succeeds. */
    @SerializedName("is_muted")
    public boolean isMuted;

    @SerializedName("vcd_content_authorized")
    public boolean vcdContentAuthorized;

    public boolean isVcdContentAuthorized() {
        return vcdContentAuthorized;
    }

    /** True when the current user follows this one. */
    public boolean isFollowing() {
        return followInfo != null && followInfo.followStatus != 0;
    }

    public int getFollowStatus() {
        return followInfo == null ? 0 : (int) followInfo.followStatus;
    }

    public void setFollowStatus(int followStatus) {
        if (followInfo == null) {
            followInfo = new ProfileFollowInfo();
        }
        followInfo.followStatus = followStatus;
    }

    /** The id of the room this user is broadcasting in, 0 when none. */
    public long getLiveRoomId() {
        if (ownRoom == null || ownRoom.roomIds == null || ownRoom.roomIds.isEmpty()) {
            return 0;
        }
        return ownRoom.roomIds.get(0);
    }
}
