package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.bytedance.android.live.base.model.CyvaLiaMember;
import com.bytedance.android.live.base.model.ImageModel;

import app.user.model2.BadgeInfo;
import app.user.model2.GradeBadge;
import app.user.model2.GradeDetail;
import app.user.model2.GradeInfo;
import app.user.model2.LevelType;
import app.user.model2.MediaInfo;
import app.user.model2.RoomAdmin;
import app.user.model2.UserInfo;
import app.user.model2.VideoStats;
import java.util.List;

/**
 * A live user: identity, names, avatars, badges, follow state and room standing, as the live
 * backend sends it (see _User_ProtoDecoder for the protobuf form).
 */
@Keep
public class User implements UserInfo {
    @SerializedName("top_fans")
    public List<User> topFans;

    @SerializedName("user_badges")
    public List<ImageModel> userBadges;

    @SerializedName("commerce_config_ids")
    public List<Long> commerceConfigIds;

    @SerializedName("badge_image_list")
    public List<ImageModel> badgeImageList;

    @SerializedName("badge_image_list_v2")
    public List<ImageModel> badgeImageListV2;

    @SerializedName("media_badge_image_list")
    public List<ImageModel> mediaBadgeImageList;

    @SerializedName("new_user_badges")
    public List<ImageModel> newUserBadges;

    @SerializedName("id")
    public long id;

    @SerializedName("short_id")
    public long shortId;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("gender")
    public int gender;

    @SerializedName("signature")
    public String signature;

    @SerializedName("level")
    public int level;

    @SerializedName("birthday")
    public long birthday;

    @SerializedName("telephone")
    public String telephone;

    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;

    @SerializedName("avatar_medium")
    public ImageModel avatarMedium;

    @SerializedName("avatar_large")
    public ImageModel avatarLarge;

    @SerializedName("is_verified")
    public boolean isVerified;

    @SerializedName("experience")
    public int experience;

    /** The user's own setting: thank gift senders automatically in the room. */
    @SerializedName("room_auto_gift_thanks")
    public boolean roomAutoGiftThanks;

    @SerializedName("city")
    public String city;

    @SerializedName("status")
    public int status;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("modify_time")
    public long modifyTime;

    @SerializedName("secret")
    public int secret;

    @SerializedName("share_qrcode_uri")
    public String shareQrcodeUri;

    @SerializedName("income_share_percent")
    public int incomeSharePercent;

    @SerializedName("follow_info")
    public FollowInfo followInfo;

    @SerializedName("special_id")
    public String specialId;

    @SerializedName("avatar_border")
    public ImageModel avatarBorder;

    @SerializedName("medal")
    public ImageModel medal;

    @SerializedName("top_vip_no")
    public int topVipNo;

    @SerializedName("user_attr")
    public RoomAdmin userAttr;

    @SerializedName("own_room")
    public User.OwnRoom ownRoom;

    @SerializedName("fan_ticket_count")
    public long fanTicketCount;

    @SerializedName("syta_to_stats")
    public int sytaToStats;

    @SerializedName("display_id")
    public String displayId;

    @SerializedName("enable_show_commerce_sale")
    public boolean enableShowCommerceSale;

    @SerializedName("pay_scores")
    public long payScores;

    @SerializedName("verified_content")
    public String verifiedContent;

    @SerializedName("sec_uid")
    public String secUid;

    @SerializedName("user_role")
    public int userRole;

    @SerializedName("personal_card")
    public ImageModel personalCard;

    @SerializedName("authorization_info")
    public int authorizationInfo;

    @SerializedName("adversary_authorization_info")
    public int adversaryAuthorizationInfo;

    public boolean vcdContentAuthorized = true;

    @SerializedName("adversary_user_status")
    public int adversaryUserStatus;

    @SerializedName("location_city")
    public String locationCity;

    @SerializedName("mystery_man")
    public int mysteryMan;

    @SerializedName("safe_nic_name")
    public String safeNicName;

    @SerializedName("background_img_url")
    public String backgroundImgUrl;

    @SerializedName("id_str")
    public String idStr;

    @SerializedName("verified_reason")
    public String verifiedReason;

    @SerializedName("enable_car_management_permission")
    public boolean enableCarManagementPermission;

    @SerializedName("user_honor")
    public GradeDetail userHonor;

    @SerializedName("cyva_lia")
    public CyvaLiaMember cyvaLia;

    @SerializedName("border")
    public GradeBadge border;

    @SerializedName("anchor_info")
    public LevelType anchorInfo;

    @SerializedName("anchor_level")
    public GradeInfo anchorLevel;

    @SerializedName("author_info")
    public VideoStats authorInfo;

    @SerializedName("xigua_user_params")
    public MediaInfo xiguaUserParams;

    @SerializedName("reward_info")
    public BadgeInfo rewardInfo;

    @SerializedName("noble_level_info")
    public NobleLevelInfo nobleLevelInfo;

    @SerializedName("fraternity_info")
    public FraternityInfo fraternityInfo;

    @SerializedName("authentication_info")
    public AuthenticationInfo mAuthenticationInfo;

    @SerializedName("enterprise_verify_reason")
    public String enterpriseVerifyReason;

    @SerializedName("poi_info")
    public PoiInfo poiInfo;

    @SerializedName("industry_certification")
    public IndustryCertification industryCertification;

    @SerializedName("fans_group_info")
    public FansGroupInfo fansGroupInfo;

    public GradeDetail getUserHonor() {
        return userHonor;
    }

    public void setUserHonor(GradeDetail userHonor) {
        this.userHonor = userHonor;
    }

    public CyvaLiaMember getCyvaLia() {
        return cyvaLia;
    }

    public void setCyvaLia(CyvaLiaMember cyvaLia) {
        this.cyvaLia = cyvaLia;
    }

    public GradeBadge getBorder() {
        return border;
    }

    public void setBorder(GradeBadge border) {
        this.border = border;
    }

    public LevelType getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(LevelType anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public GradeInfo getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(GradeInfo anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public VideoStats getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(VideoStats authorInfo) {
        this.authorInfo = authorInfo;
    }

    public MediaInfo getXiguaUserParams() {
        return xiguaUserParams;
    }

    public void setXiguaUserParams(MediaInfo xiguaUserParams) {
        this.xiguaUserParams = xiguaUserParams;
    }

    public BadgeInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(BadgeInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public NobleLevelInfo getNobleLevelInfo() {
        return nobleLevelInfo;
    }

    public void setNobleLevelInfo(NobleLevelInfo nobleLevelInfo) {
        this.nobleLevelInfo = nobleLevelInfo;
    }

    public FraternityInfo getFraternityInfo() {
        return fraternityInfo;
    }

    public void setFraternityInfo(FraternityInfo fraternityInfo) {
        this.fraternityInfo = fraternityInfo;
    }

    public AuthenticationInfo getAuthenticationInfo() {
        return mAuthenticationInfo;
    }

    public void setAuthenticationInfo(AuthenticationInfo mAuthenticationInfo) {
        this.mAuthenticationInfo = mAuthenticationInfo;
    }

    public boolean isEnterpriseVerify() {
        return enterpriseVerifyReason != null && !enterpriseVerifyReason.isEmpty();
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public IndustryCertification getIndustryCertification() {
        return industryCertification;
    }

    public void setIndustryCertification(IndustryCertification industryCertification) {
        this.industryCertification = industryCertification;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public void setFansGroupInfo(FansGroupInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    public List<User> getTopFans() {
        return topFans;
    }

    public void setTopFans(List<User> topFans) {
        this.topFans = topFans;
    }

    public List<ImageModel> getUserBadges() {
        return userBadges;
    }

    public void setUserBadges(List<ImageModel> userBadges) {
        this.userBadges = userBadges;
    }

    public List<Long> getCommerceConfigIds() {
        return commerceConfigIds;
    }

    public void setCommerceConfigIds(List<Long> commerceConfigIds) {
        this.commerceConfigIds = commerceConfigIds;
    }

    public List<ImageModel> getBadgeImageList() {
        return badgeImageList;
    }

    public void setBadgeImageList(List<ImageModel> badgeImageList) {
        this.badgeImageList = badgeImageList;
    }

    public List<ImageModel> getBadgeImageListV2() {
        return badgeImageListV2;
    }

    public void setBadgeImageListV2(List<ImageModel> badgeImageListV2) {
        this.badgeImageListV2 = badgeImageListV2;
    }

    public List<ImageModel> getMediaBadgeImageList() {
        return mediaBadgeImageList;
    }

    public void setMediaBadgeImageList(List<ImageModel> mediaBadgeImageList) {
        this.mediaBadgeImageList = mediaBadgeImageList;
    }

    public List<ImageModel> getNewUserBadges() {
        return newUserBadges;
    }

    public void setNewUserBadges(List<ImageModel> newUserBadges) {
        this.newUserBadges = newUserBadges;
    }

    /**
     * The given user as a User: a User is returned as it is, any other UserInfo is copied into a new
     * one; null gives null.
     */
    public static User from(UserInfo info) {
        if (info == null) {
            return null;
        }
        if (info instanceof User) {
            return (User) info;
        }
        User user = new User();
        user.setId(info.getId());
        user.setShortId(info.getShortId());
        user.setSecUid(info.getSecUid());
        user.setDisplayId(info.getDisplayId());
        user.setSpecialId(info.getSpecialId());
        user.setNickName(info.getNickName());
        user.setGender(info.getGender());
        user.setSignature(info.getSignature());
        user.setLevel(info.getLevel());
        user.setBirthday(info.getBirthday());
        user.setTelephone(info.getTelephone());
        user.setAvatarThumb(info.getAvatarThumb());
        user.setAvatarMedium(info.getAvatarMedium());
        user.setAvatarLarge(info.getAvatarLarge());
        user.setVerified(info.isVerified());
        user.setVerifiedReason(info.getVerifiedReason());
        user.setExperience(info.getExperience());
        user.setCity(info.getCity());
        user.setStatus(info.getStatus());
        user.setCreateTime(info.getCreateTime());
        user.setModifyTime(info.getModifyTime());
        user.setSecret(info.getSecret());
        user.setShareQrcodeUri(info.getShareQrcodeUri());
        user.setIncomeSharePercent(info.getIncomeSharePercent());
        user.setFollowInfo(info.getFollowInfo());
        user.setMedal(info.getMedal());
        user.setTopVipNo(info.getTopVipNo());
        user.setUserAttr(info.getUserAttr());
        user.setOwnRoom(info.getOwnRoom());
        user.setFanTicketCount(info.getFanTicketCount());
        user.setSytaToStats(info.getSytaToStats());
        user.setEnableShowCommerceSale(info.isEnableShowCommerceSale());
        user.setPayScores(info.getPayScores());
        user.setAnchorInfo(info.getAnchorInfo());
        user.setAnchorLevel(info.getAnchorLevel());
        user.setBorder(info.getBorder());
        user.setUserHonor(info.getUserHonor());
        user.setTopFans(info.getTopFans());
        user.setUserBadges(info.getUserBadges());
        user.setBadgeImageList(info.getBadgeImageList());
        user.setNewUserBadges(info.getNewUserBadges());
        user.setLogPb(info.getLogPb());
        user.setRequestId(info.getRequestId());
        return user;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public ImageModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public ImageModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(ImageModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public ImageModel getAvatarLarge() {
        return avatarLarge;
    }

    public void setAvatarLarge(ImageModel avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public String getShareQrcodeUri() {
        return shareQrcodeUri;
    }

    public void setShareQrcodeUri(String shareQrcodeUri) {
        this.shareQrcodeUri = shareQrcodeUri;
    }

    public int getIncomeSharePercent() {
        return incomeSharePercent;
    }

    public void setIncomeSharePercent(int incomeSharePercent) {
        this.incomeSharePercent = incomeSharePercent;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public ImageModel getAvatarBorder() {
        return avatarBorder;
    }

    public void setAvatarBorder(ImageModel avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    public ImageModel getMedal() {
        return medal;
    }

    public void setMedal(ImageModel medal) {
        this.medal = medal;
    }

    public int getTopVipNo() {
        return topVipNo;
    }

    public void setTopVipNo(int topVipNo) {
        this.topVipNo = topVipNo;
    }

    public RoomAdmin getUserAttr() {
        return userAttr;
    }

    public boolean getRoomAutoGiftThanks() {
        return roomAutoGiftThanks;
    }

    public void setUserAttr(RoomAdmin userAttr) {
        this.userAttr = userAttr;
    }

    public User.OwnRoom getOwnRoom() {
        return ownRoom;
    }

    public void setOwnRoom(User.OwnRoom ownRoom) {
        this.ownRoom = ownRoom;
    }

    public long getFanTicketCount() {
        return fanTicketCount;
    }

    public void setFanTicketCount(long fanTicketCount) {
        this.fanTicketCount = fanTicketCount;
    }

    public int getSytaToStats() {
        return sytaToStats;
    }

    public void setSytaToStats(int sytaToStats) {
        this.sytaToStats = sytaToStats;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public boolean isEnableShowCommerceSale() {
        return enableShowCommerceSale;
    }

    public void setEnableShowCommerceSale(boolean enableShowCommerceSale) {
        this.enableShowCommerceSale = enableShowCommerceSale;
    }

    public long getPayScores() {
        return payScores;
    }

    public void setPayScores(long payScores) {
        this.payScores = payScores;
    }

    public String getVerifiedContent() {
        return verifiedContent;
    }

    public void setVerifiedContent(String verifiedContent) {
        this.verifiedContent = verifiedContent;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public ImageModel getPersonalCard() {
        return personalCard;
    }

    public void setPersonalCard(ImageModel personalCard) {
        this.personalCard = personalCard;
    }

    public int getAuthorizationInfo() {
        return authorizationInfo;
    }

    public void setAuthorizationInfo(int authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }

    public boolean isVcdContentAuthorized() {
        return vcdContentAuthorized;
    }

    /** Bit 2 of authorization_info: the relationship grant (as bit 2 of the adversary's info). */
    public boolean isVcdRelationAuthorized() {
        return (authorizationInfo & 2) != 0;
    }

    /** Bit 1 of adversary_authorization_info: the content grant. */
    public boolean isVcdAdversaryContentAuthorized() {
        return (adversaryAuthorizationInfo & 1) != 0;
    }

    /** Bit 2 of adversary_authorization_info: the relationship grant. */
    public boolean isVcdAdversaryRelationAuthorized() {
        return (adversaryAuthorizationInfo & 2) != 0;
    }

    public int getAdversaryAuthorizationInfo() {
        return adversaryAuthorizationInfo;
    }

    public void setAdversaryAuthorizationInfo(int adversaryAuthorizationInfo) {
        this.adversaryAuthorizationInfo = adversaryAuthorizationInfo;
    }

    public int getAdversaryUserStatus() {
        return adversaryUserStatus;
    }

    public void setAdversaryUserStatus(int adversaryUserStatus) {
        this.adversaryUserStatus = adversaryUserStatus;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public int getMysteryMan() {
        return mysteryMan;
    }

    public void setMysteryMan(int mysteryMan) {
        this.mysteryMan = mysteryMan;
    }

    public String getSafeNicName() {
        return safeNicName;
    }

    public void setSafeNicName(String safeNicName) {
        this.safeNicName = safeNicName;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getVerifiedReason() {
        return verifiedReason;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    public boolean isEnableCarManagementPermission() {
        return enableCarManagementPermission;
    }

    public void setEnableCarManagementPermission(boolean enableCarManagementPermission) {
        this.enableCarManagementPermission = enableCarManagementPermission;
    }

    @SerializedName("with_commerce_permission")
    public boolean withCommercePermission;

    @SerializedName("children_manager_forbid_create_live_room")
    public boolean childrenManagerForbidCreateLiveRoom;

    @SerializedName("children_manager_forbid_wallet_functions")
    public boolean childrenManagerForbidWalletFunctions;

    /** Tracking data of the list or request this user came with; set by the client, not sent. */
    public String logPb;

    public String requestId;

    @Override
    public boolean isWithCommercePermission() {
        return withCommercePermission;
    }

    @Override
    public boolean childrenManagerForbidCreateLiveRoom() {
        return childrenManagerForbidCreateLiveRoom;
    }

    @Override
    public boolean childrenManagerForbidWalletFunctions() {
        return childrenManagerForbidWalletFunctions;
    }

    @Override
    public String getLogPb() {
        return logPb;
    }

    @Override
    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** The first url of the thumbnail avatar, or null when there is none. */
    @Override
    public String getAvatarUrl() {
        if (avatarThumb == null || avatarThumb.getUrls() == null || avatarThumb.getUrls().isEmpty()) {
            return null;
        }
        return avatarThumb.getUrls().get(0);
    }

    /** Sets the follow status, creating the follow info when the user has none yet. */
    @Override
    public void setFollowStatus(int followStatus) {
        if (followInfo == null) {
            followInfo = new FollowInfo();
        }
        followInfo.setFollowStatus(followStatus);
    }

    /** The name given by the user, without any remark. */
    public String getRealNickName() {
        return nickName;
    }

    /** With useSafe, the safe nickname where the user has one; otherwise the nickname. */
    public String getProperNickName(boolean useSafe) {
        return useSafe && safeNicName != null && !safeNicName.isEmpty() ? safeNicName : nickName;
    }

    /** The remark name the signed-in user gave this user (follow info) where set; otherwise the nickname. */
    public String getRemarkNameOrNickname() {
        String remarkName = followInfo != null ? followInfo.remarkName : null;
        return remarkName != null && !remarkName.isEmpty() ? remarkName : getNickName();
    }

    /** The remark name the signed-in user gave this user (follow info) where set; otherwise the real nickname. */
    public String getRemarkNameOrRealNickName() {
        String remarkName = followInfo != null ? followInfo.remarkName : null;
        return remarkName != null && !remarkName.isEmpty() ? remarkName : getRealNickName();
    }

    /** True when the current user follows this one. */
    public boolean isFollowing() {
        return followInfo != null && followInfo.clampFollowStatus() != 0;
    }

    /** The id of the room this user is broadcasting in, 0 when none. */
    public long getLiveRoomId() {
        if (ownRoom == null || ownRoom.roomIds == null || ownRoom.roomIds.isEmpty()) {
            return 0;
        }
        return ownRoom.roomIds.get(0);
    }

    /** The extra part of a user lookup's response. */
    @Keep
    public static class Extra extends com.bytedance.android.live.base.model.Extra {
        /** Whether the looked-up (anonymous) user is silenced in the room. */
        @SerializedName("anonymous_is_silence")
        public boolean anonymousIsSilence;
        /** The mystery-man mode of the looked-up user; the mystery profile card is opened with it. */
        @SerializedName("mystery_mode")
        public String mysteryMode;
    }

    @Keep
    public static class OwnRoom {
        @SerializedName("room_id_strings")
        public List<String> roomIdStrings;

        @SerializedName("room_ids")
        public List<Long> roomIds;

        public List<String> getRoomIdStrings() {
            return roomIdStrings;
        }

        public void setRoomIdStrings(List<String> roomIdStrings) {
            this.roomIdStrings = roomIdStrings;
        }

        public List<Long> getRoomIds() {
            return roomIds;
        }

        public void setRoomIds(List<Long> roomIds) {
            this.roomIds = roomIds;
        }

    }
}
