/*
 * Holds one user's profile data as Gson maps it from the API's JSON keys onto private fields, each
 * exposed through a plain getter and setter. A few fields are public and can also be read or
 * written directly. The object can be cloned and Java-serialized. requestId is transient, so both
 * Gson and Java serialization leave it out, and a parsed or restored user has it null. Fields
 * whose key is absent keep the Java default (0, false or null), except verifyStatus. verifyStatus
 * keeps -1 because Gson builds the object through its no-argument constructor and so runs field
 * initializers.
 */
package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

import app.core.android.ugc.main.profile.model.FollowerDetail;

/**
 * A user as the profile, follow and feed APIs send it; UserManager keeps the signed-in one and
 * merges fetched copies into it field by field.
 */
public class User implements Serializable, Cloneable {
    /**
     * The keys in SerializedName, not the field names, are what the JSON must carry. Renaming a
     * field leaves parsing unchanged, but changing its key does not.
     */
    @SerializedName("uid")
    private String uid;
    /**
     * secUid is parsed from its own key and kept apart from uid; neither is derived from the other
     * here.
     */
    @SerializedName("sec_uid")
    private String secUid;
    /** Set by the list that loaded this user, not read from the server's answer. */
    private transient String requestId;
    @SerializedName("short_id")
    private String shortId;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("nickname")
    private String nickname;
    /**
     * gender is a bare int with no constants defined here, and an absent key leaves it 0.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("signature")
    private String signature;
    @SerializedName("birthday")
    private String birthday;
    /**
     * age is separate from the birthday string. Nothing here computes one from the other, so the
     * two can disagree when only one is set.
     */
    @SerializedName("age")
    private int age;
    /**
     * The three avatar sizes are independent UrlModel objects, and any of them is null when its
     * key is missing from the answer.
     */
    @SerializedName("avatar_thumb")
    private UrlModel avatarThumb;
    @SerializedName("avatar_medium")
    private UrlModel avatarMedium;
    @SerializedName("avatar_larger")
    private UrlModel avatarLarger;
    /**
     * The JSON key is is_verified while the field is verified; isVerified and setVerified read and
     * write it.
     */
    @SerializedName("is_verified")
    private boolean verified;
    /**
     * Uses the same follow_status key that FollowStatus carries in follow answers. followerStatus,
     * from follower_status, is a separate value that nothing here keeps in step with it.
     */
    @SerializedName("follow_status")
    private int followStatus;
    @SerializedName("follower_status")
    private int followerStatus;
    @SerializedName("aweme_count")
    private int awemeCount;
    @SerializedName("following_count")
    private int followingCount;
    @SerializedName("follower_count")
    private int followerCount;
    /**
     * totalFavorited is a long while the other counters are ints, so it can hold totals above
     * Integer.MAX_VALUE (2147483647).
     */
    @SerializedName("total_favorited")
    private long totalFavorited;
    @SerializedName("favoriting_count")
    private int favoritingCount;
    /**
     * minorAwemeCount is a counter of its own; awemeCount is not adjusted by it anywhere here.
     */
    @SerializedName("minor_aweme_count")
    private int minorAwemeCount;
    @SerializedName("story_count")
    private int storyCount;
    @SerializedName("story_open")
    private boolean storyOpen;
    @SerializedName("allow_status")
    private int allowStatus;
    @SerializedName("register_status")
    private int registerStatus;
    @SerializedName("third_name")
    private String thirdName;
    @SerializedName("hide_search")
    private boolean hideSearch;
    /**
     * The JSON key is hide_location, but the field and its accessors are named hideCity.
     */
    @SerializedName("hide_location")
    private boolean hideCity;
    @SerializedName("constellation")
    private int constellation;
    @SerializedName("city")
    private String city;
    @SerializedName("weibo_verify")
    private String weiboVerify;
    @SerializedName("custom_verify")
    private String customVerify;
    @SerializedName("bind_phone")
    private String bindPhone;
    /**
     * createTime keeps the number the server sends, with no unit conversion done here.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("need_recommend")
    private boolean needRecommend;
    @SerializedName("weibo_name")
    private String weiboNickname;
    @SerializedName("is_binded_weibo")
    private boolean bindedWeibo;
    @SerializedName("weibo_url")
    private String weiboUrl;
    @SerializedName("weibo_schema")
    private String weiboSchema;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("school_poi_id")
    private String schoolPoiId;
    @SerializedName("school_type")
    private int schoolType;
    @SerializedName("authority_status")
    private long authorityStatus;
    @SerializedName("with_commerce_entry")
    private boolean withCommerceEntry;
    /**
     * verificationType, verifyInfo and verifyStatus come from three separate keys, and none is
     * derived from another in this class.
     */
    @SerializedName("verification_type")
    private int verificationType;
    @SerializedName("enterprise_verify_reason")
    private String enterpriseVerifyReason;

    @SerializedName("verify_info")
    private String verifyInfo;
    @SerializedName("commerce_user_level")
    private int commerceUserLevel;
    @SerializedName("star_use_new_download")
    private boolean starUseNewDownload;
    /**
     * followers_detail maps to followerDetailList. The list is stored by reference, so the setter
     * and clone share it rather than copy it.
     */
    @SerializedName("followers_detail")
    private List<FollowerDetail> followerDetailList;
    /**
     * fansCount comes from fans_count and is separate from followerCount; nothing here keeps the
     * two equal.
     */
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("show_favorite_list")
    private boolean showFavoriteList;

    /** -1 until the server has told the verification state. */
    @SerializedName("verify_status")
    public int verifyStatus = -1;
    /**
     * liveStatus and roomId are public and also have accessors, so writes through either path
     * change the same field.
     */
    @SerializedName("live_status")
    public int liveStatus;
    @SerializedName("room_id")
    public long roomId;
    /** Set on the author of an ad shown as a normal video. */
    @SerializedName("is_ad_fake")
    private boolean adFake;
    /**
     * isTeenUser is public and written by setTeenUser. The boolean method isTeenUser() shares the
     * field's name, which Java allows because one is a method.
     */
    @SerializedName("is_teen_user")
    public boolean isTeenUser;
    /**
     * Keeps the raw int from the key; only its getter turns it into a boolean.
     */
    @SerializedName("is_sync_toutiao")
    private int isSyncToutiao;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    /** The request id of the list page (e.g. a search page) that this user came with. */
    public String getRequestId() {
        // After Gson parsing or Java deserialization this is null, because the field is transient;
        // it holds a value only once setRequestId has been called.
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(UrlModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(UrlModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public UrlModel getAvatarLarger() {
        return avatarLarger;
    }

    public void setAvatarLarger(UrlModel avatarLarger) {
        this.avatarLarger = avatarLarger;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Returns the int as parsed or as last set. A FollowStatus answer changes it only when the
     * caller passes the new value to setFollowStatus.
     */
    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFollowerStatus() {
        return followerStatus;
    }

    public void setFollowerStatus(int followerStatus) {
        this.followerStatus = followerStatus;
    }

    public int getAwemeCount() {
        return awemeCount;
    }

    public void setAwemeCount(int awemeCount) {
        this.awemeCount = awemeCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * The follower count as parsed. It is not derived from followerDetailList, which may hold
     * fewer entries or be null.
     */
    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public long getTotalFavorited() {
        return totalFavorited;
    }

    public void setTotalFavorited(long totalFavorited) {
        this.totalFavorited = totalFavorited;
    }

    public int getFavoritingCount() {
        return favoritingCount;
    }

    public void setFavoritingCount(int favoritingCount) {
        this.favoritingCount = favoritingCount;
    }

    public int getMinorAwemeCount() {
        return minorAwemeCount;
    }

    public void setMinorAwemeCount(int minorAwemeCount) {
        this.minorAwemeCount = minorAwemeCount;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    public boolean isStoryOpen() {
        return storyOpen;
    }

    public void setStoryOpen(boolean storyOpen) {
        this.storyOpen = storyOpen;
    }

    public int getAllowStatus() {
        return allowStatus;
    }

    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public boolean isHideSearch() {
        return hideSearch;
    }

    public void setHideSearch(boolean hideSearch) {
        this.hideSearch = hideSearch;
    }

    public boolean isHideCity() {
        return hideCity;
    }

    public void setHideCity(boolean hideCity) {
        this.hideCity = hideCity;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeiboVerify() {
        return weiboVerify;
    }

    public void setWeiboVerify(String weiboVerify) {
        this.weiboVerify = weiboVerify;
    }

    public String getCustomVerify() {
        return customVerify;
    }

    public void setCustomVerify(String customVerify) {
        this.customVerify = customVerify;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isNeedRecommend() {
        return needRecommend;
    }

    public void setNeedRecommend(boolean needRecommend) {
        this.needRecommend = needRecommend;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public void setWeiboNickname(String weiboNickname) {
        this.weiboNickname = weiboNickname;
    }

    public boolean isBindedWeibo() {
        return bindedWeibo;
    }

    public void setBindedWeibo(boolean bindedWeibo) {
        this.bindedWeibo = bindedWeibo;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public String getWeiboSchema() {
        return weiboSchema;
    }

    public void setWeiboSchema(String weiboSchema) {
        this.weiboSchema = weiboSchema;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolPoiId() {
        return schoolPoiId;
    }

    public void setSchoolPoiId(String schoolPoiId) {
        this.schoolPoiId = schoolPoiId;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public long getAuthorityStatus() {
        return authorityStatus;
    }

    public void setAuthorityStatus(long authorityStatus) {
        this.authorityStatus = authorityStatus;
    }

    public boolean isWithCommerceEntry() {
        return withCommerceEntry;
    }

    public void setWithCommerceEntry(boolean withCommerceEntry) {
        this.withCommerceEntry = withCommerceEntry;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    public String getEnterpriseVerifyReason() {
        return enterpriseVerifyReason;
    }

    public void setEnterpriseVerifyReason(String enterpriseVerifyReason) {
        this.enterpriseVerifyReason = enterpriseVerifyReason;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public int getCommerceUserLevel() {
        return commerceUserLevel;
    }

    public void setCommerceUserLevel(int commerceUserLevel) {
        this.commerceUserLevel = commerceUserLevel;
    }

    public boolean isStarUseNewDownload() {
        return starUseNewDownload;
    }

    public void setStarUseNewDownload(boolean starUseNewDownload) {
        this.starUseNewDownload = starUseNewDownload;
    }

    public List<FollowerDetail> getFollowerDetailList() {
        return followerDetailList;
    }

    public void setFollowerDetailList(List<FollowerDetail> followerDetailList) {
        this.followerDetailList = followerDetailList;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isShowFavoriteList() {
        return showFavoriteList;
    }

    public void setShowFavoriteList(boolean showFavoriteList) {
        this.showFavoriteList = showFavoriteList;
    }

    /**
     * True only when the stored int is exactly 1: 1 gives true, while 0 or 2 give false. The
     * setter takes the raw int, so the getter and setter differ in type.
     */
    public boolean getIsSyncToutiao() {
        return isSyncToutiao == 1;
    }

    public void setIsSyncToutiao(int isSyncToutiao) {
        this.isSyncToutiao = isSyncToutiao;
    }

    /**
     * Reads the public isTeenUser field, which other code may also have written directly.
     */
    public boolean isTeenUser() {
        return isTeenUser;
    }

    public void setTeenUser(boolean teenUser) {
        this.isTeenUser = teenUser;
    }

    /**
     * adFake has no setter, so it changes only through JSON parsing or by being copied into a
     * clone.
     */
    public boolean isAdFake() {
        return adFake;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public User clone() {
        try {
            // super.clone copies each field as it is, so the clone is shallow. Primitives are
            // duplicated, but the avatar UrlModels and followerDetailList stay shared with the
            // original, and a change to one shows in the other.
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws CloneNotSupportedException only for classes that do not
            // implement Cloneable. User does implement it, so this branch is not reached, and
            // AssertionError marks it as impossible.
            throw new AssertionError(e);
        }
    }
}
