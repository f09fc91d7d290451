/*
 * Gives a User that also satisfies UserInfo, where the overrides read no state: each getter
 * returns null, 0 or false, and each setter discards its argument. getOwnRoom is the one getter
 * with a non-null result, a new empty User.OwnRoom on each call. isWithCommercePermission forwards
 * to isEnableShowCommerceSale, which answers false. Reading a value just written with one of the
 * setters gives the same default as before, so an instance shows identical data whatever is done
 * to it.
 */
package app.user.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.user.model2.GradeBadge;
import app.user.model2.GradeDetail;
import app.user.model2.GradeInfo;
import app.user.model2.LevelType;
import app.user.model2.RoomAdmin;
import app.user.model2.UserInfo;

import java.util.List;

/**
 * These overrides ignore whatever state User itself keeps, so callers going through these methods
 * see only the defaults.
 */
public class LayerVisibilityUtil extends User implements UserInfo {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public String getBackgroundImgUrl() {
    return null;
  }

  @Override
  public GradeBadge getBorder() {
    return null;
  }

  @Override
  public String getCity() {
    return null;
  }

  @Override
  public long getCreateTime() {
    return 0;
  }

  @Override
  public long getPayScores() {
    return 0;
  }

  @Override
  public String getRequestId() {
    return null;
  }

  @Override
  public String getSignature() {
    return null;
  }

  @Override
  public String getSpecialId() {
    return null;
  }

  @Override
  public int getStatus() {
    return 0;
  }

  /**
   * The value is dropped, so getStatus still returns 0 afterward.
   */
  @Override
  public void setStatus(int i) {
  }

  @Override
  public String getTelephone() {
    return null;
  }

  @Override
  public int getTopVipNo() {
    return 0;
  }

  @Override
  public long getBirthday() {
    return 0;
  }

  @Override
  public long getModifyTime() {
    return 0;
  }

  @Override
  public int getGender() {
    return 0;
  }

  /**
   * Never returns null without a patch, so callers may use the result directly; two calls yield
   * two distinct objects, and changes made to one are not seen in the next.
   */
  @Override
  public User.OwnRoom getOwnRoom() {
    // A Robust hotfix patch may supply the result instead of the original body.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85395);
    if (proxy.isSupported) {
      return (User.OwnRoom) proxy.result;
    }
    return new User.OwnRoom();
  }

  @Override
  public ImageModel getAvatarLarge() {
    return null;
  }

  @Override
  public ImageModel getAvatarMedium() {
    return null;
  }

  @Override
  public ImageModel getAvatarThumb() {
    return null;
  }

  @Override
  public String getLocationCity() {
    return null;
  }

  @Override
  public long getFanTicketCount() {
    return 0;
  }

  @Override
  public String getDisplayId() {
    return null;
  }

  /**
   * The id is 0, as are getShortId and getLiveRoomId, so any lookup keyed on these gets 0.
   */
  @Override
  public long getId() {
    return 0;
  }

  @Override
  public String getNickName() {
    return null;
  }

  @Override
  public LevelType getAnchorInfo() {
    return null;
  }

  /**
   * Dropped, so getAnchorInfo stays null.
   */
  @Override
  public void setAnchorInfo(LevelType levelType) {
  }

  @Override
  public String getLogPb() {
    return null;
  }

  @Override
  public void setLogPb(String str) {
  }

  @Override
  public GradeInfo getAnchorLevel() {
    return null;
  }

  @Override
  public int getSytaToStats() {
    return 0;
  }

  @Override
  public void setRequestId(String str) {
  }

  @Override
  public long getShortId() {
    return 0;
  }

  @Override
  public void setTelephone(String str) {
  }

  @Override
  public void setModifyTime(long j) {
  }

  @Override
  public int getSecret() {
    return 0;
  }

  @Override
  public String getSecUid() {
    return null;
  }

  @Override
  public int getLevel() {
    return 0;
  }

  @Override
  public void setSecret(int i) {
  }

  /**
   * Returns null rather than an empty list, as do getUserBadges, getNewUserBadges and getTopFans,
   * so callers iterating must check for null.
   */
  @Override
  public List<ImageModel> getBadgeImageList() {
    return null;
  }

  /**
   * The list is not kept, so getBadgeImageList still returns null.
   */
  @Override
  public void setBadgeImageList(List<ImageModel> list) {
  }

  @Override
  public List<ImageModel> getUserBadges() {
    return null;
  }

  @Override
  public ImageModel getMedal() {
    return null;
  }

  @Override
  public List<ImageModel> getNewUserBadges() {
    return null;
  }

  @Override
  public GradeDetail getUserHonor() {
    return null;
  }

  @Override
  public int getIncomeSharePercent() {
    return 0;
  }

  @Override
  public void setIncomeSharePercent(int i) {
  }

  @Override
  public long getLiveRoomId() {
    return 0;
  }

  @Override
  public List<User> getTopFans() {
    return null;
  }

  /**
   * Delegates, so a patch or subclass override of isEnableShowCommerceSale also changes this
   * answer; with neither, both return false.
   */
  @Override
  public boolean isWithCommercePermission() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85396);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return isEnableShowCommerceSale();
  }

  @Override
  public boolean isEnableShowCommerceSale() {
    return false;
  }

  @Override
  public String getShareQrcodeUri() {
    return null;
  }

  @Override
  public void setShareQrcodeUri(String str) {
  }

  @Override
  public int getExperience() {
    return 0;
  }

  /**
   * Dropped, so getExperience stays 0.
   */
  @Override
  public void setExperience(int i) {
  }

  @Override
  public FollowInfo getFollowInfo() {
    return null;
  }

  /**
   * Not stored, so getFollowInfo stays null, and isFollowing is false on its own.
   */
  @Override
  public void setFollowInfo(FollowInfo followInfo) {
  }

  @Override
  public void setFollowStatus(int i) {
  }

  @Override
  public boolean childrenManagerForbidCreateLiveRoom() {
    return false;
  }

  @Override
  public boolean childrenManagerForbidWalletFunctions() {
    return false;
  }

  @Override
  public boolean isFollowing() {
    return false;
  }

  @Override
  public boolean isVerified() {
    return false;
  }

  @Override
  public RoomAdmin getUserAttr() {
    return null;
  }

  /**
   * Ignored, so getUserAttr keeps returning null.
   */
  @Override
  public void setUserAttr(RoomAdmin userAttr) {
  }

  @Override
  public String getVerifiedReason() {
    return null;
  }

  /**
   * Null, matching the three ImageModel avatar getters, which are null too.
   */
  @Override
  public String getAvatarUrl() {
    return null;
  }
}
