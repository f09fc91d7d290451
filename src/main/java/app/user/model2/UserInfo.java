/*
 * Declares a contract with no fields or call order of its own: a long run of getters exposes the
 * user's data, and a shorter run of setters lets code rewrite a few of those fields on an existing
 * object, such as follow data, status, badge images and admin attributes. Several fields reuse
 * types from the live base library (ImageModel, FollowInfo, User).
 */
package app.user.model2;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;

import java.util.List;

/**
 * A live-room user as the live features read it: identity, avatars, levels, badges, follow state
 * and the room it owns.
 */
public interface UserInfo {
    /** What happened to the signed-in user. */
    enum ItemKey {
        Login,
        Logout,
        Update
    }

    boolean childrenManagerForbidCreateLiveRoom();
    boolean childrenManagerForbidWalletFunctions();
    /**
     * Returns LevelType, the type setAnchorInfo takes; getAnchorLevel below returns a different
     * type, GradeInfo, and has no setter.
     */
    LevelType getAnchorInfo();
    GradeInfo getAnchorLevel();
    ImageModel getAvatarLarge();
    ImageModel getAvatarMedium();
    ImageModel getAvatarThumb();
    String getAvatarUrl();
    String getBackgroundImgUrl();
    /**
     * One of three badge lists, alongside getNewUserBadges and getUserBadges; only this one has a
     * setter.
     */
    List<ImageModel> getBadgeImageList();
    long getBirthday();
    GradeBadge getBorder();
    String getCity();
    long getCreateTime();
    String getDisplayId();
    int getExperience();
    long getFanTicketCount();
    FollowInfo getFollowInfo();
    int getGender();
    long getId();
    int getIncomeSharePercent();
    int getLevel();
    long getLiveRoomId();
    String getLocationCity();
    String getLogPb();
    ImageModel getMedal();
    long getModifyTime();
    List<ImageModel> getNewUserBadges();
    String getNickName();
    User.OwnRoom getOwnRoom();
    /**
     * UserUtils.isFirstConsume treats a value at or below zero as a first consume.
     */
    long getPayScores();
    String getRequestId();
    String getSecUid();
    int getSecret();
    String getShareQrcodeUri();
    long getShortId();
    String getSignature();
    String getSpecialId();
    int getStatus();
    int getSytaToStats();
    String getTelephone();
    /**
     * Top fans come back as library User objects, not as UserInfo.
     */
    List<User> getTopFans();
    int getTopVipNo();
    RoomAdmin getUserAttr();
    List<ImageModel> getUserBadges();
    GradeDetail getUserHonor();
    String getVerifiedReason();
    boolean isEnableShowCommerceSale();
    boolean isFollowing();
    boolean isVerified();
    boolean isVcdContentAuthorized();
    boolean isVcdAdversaryContentAuthorized();
    boolean isVcdAdversaryRelationAuthorized();
    boolean isWithCommercePermission();
    void setAnchorInfo(LevelType levelType);
    void setBadgeImageList(List<ImageModel> list);
    void setExperience(int i);
    void setFollowInfo(FollowInfo followInfo);
    void setFollowStatus(int i);
    void setIncomeSharePercent(int i);
    void setLogPb(String str);
    void setModifyTime(long j);
    void setRequestId(String str);
    void setSecret(int i);
    void setShareQrcodeUri(String str);
    void setStatus(int i);
    void setTelephone(String str);
    void setUserAttr(RoomAdmin userAttr);
}
