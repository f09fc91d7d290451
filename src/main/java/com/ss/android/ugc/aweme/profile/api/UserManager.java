/*
 * Keeps the signed-in account's profile in memory as one User object, mirrored into the private
 * "aweme_user" preferences so it is rebuilt on start, and tracks login, ban and staleness flags
 * around it. Network work (profile fetch, field updates, avatar upload, check-in and check-out,
 * register notice) is handed to TaskExecutor with a handler and a message code. Results sent to
 * the internal mHandler come back on the main looper in handleMsg. There, a fetched User is merged
 * through updateCurUser or, after login, passed to queryUserSync. Local edits go through the
 * updateCur* methods, which change mCurUser and write only the affected preference key, while the
 * logout paths wipe the stored user and notify the static UserChangeCallback list. Nearly every
 * method first asks Robust's PatchProxy whether an installed patch handles the call and, if so,
 * returns that result instead of running its own body.
 */
package com.ss.android.ugc.aweme.profile.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.model.UserResponse;
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi;

import app.sdk.live.bridge.login.LiveLoginService.LiveLoginCallback;
import app.sdk.live.kit.user.state.callback.UserChangeCallback;
import app.sdk.monitor.MonitorAgent;
import app.ui.dialog.AlertDialogBuilder;
import app.feed.types.TaskExecutor;
import app.feed.types.TerminalMonitor;
import app.loading.ApiException;
import app.profile.follow2.UserQueryApi;
import app.core.android.ugc.main.profile.model.FollowerDetail;
import app.profile.city.ImageUrls;
import app.carplay.cache.SharePrefCache;
import app.net.retrofit.ApiClient;
import app.ads.event.log.LogParamsBuilder;
import app.ads.event.log.UserInfoChangedEvent;
import user.callback.UserUpdateListener;
import app.teen.mode.TeenMode;
import app.core.android.ugc.main.guide.track.GuideTracker;
import app.carplay.holder.CarPlayHolder;
import app.navigation.LogoutNavigator;
import app.core.android.ugc.main.web.event.LoginEvent;
import app.executor.MainThreadExecutor;
import app.net.url.UrlBuilder;
import app.core2.network.http.error.HttpException;
import app.live.base.model.NameValuePair;
import app.session2.AccountRefreshListener;
import app.session2.AccountListeners;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户信息的管理对象
 */
public class UserManager implements WeakHandler.IHandler, AccountRefreshListener {
    /**
     * Declares no methods; the code only uses it through sLoginCallBack, which is cast to
     * LiveLoginCallback at each call site.
     */
    public interface LoginCallback {

    }

    /**
     * Static, so it is shared by every instance. queryUserSync and handleMsg cast it to
     * LiveLoginCallback before calling it, so any object assigned here must implement that
     * interface or the cast throws ClassCastException. Null means no callback is made.
     */
    public static LoginCallback sLoginCallBack;

    /**
     * Hook read by every PatchProxy.proxy call below, each of which passes its arguments and a
     * per-method constant. When the returned result's isSupported is true, the method returns
     * early, with result.result for value-returning methods, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The keys below name entries in the "aweme_user" preference file that createUser reads and
     * saveUser and the single-key saveUser overloads write. Several of them also serve as request
     * parameter names passed to update.
     */
    public static final String USER_ID = "unique_id";
    public static final String UID = "uid";
    public static final String AWEME_ID = "aweme_id";
    public static final String AWEME_USER = "aweme_user";
    public static final String BIRTHDAY = "birthday";
    public static final String NICKNAME = "nickname";
    public static final String CITY = "city";
    public static final String SIGNATURE = "signature";
    public static final String AVATAR_URI = "avatar_uri";
    public static final String AGE = "age";
    public static final String GENDER = "gender";
    public static final String IS_VERIFIED = "is_verified";
    public static final String CUSTOM_VERIFY = "custom_verify";
    public static final String ENTERPRISE_VERIFY = "enterprise_verify";
    public static final String VERIFICATION_TYPE = "verification_type";
    public static final String COMMERCE_USER_LEVEL = "commerce_user_level";
    public static final String FOLLOW_STATUS = "allow_status";
    public static final String FANS_COUNT = "fans_count";
    public static final String FOLLOWERS_DETAIL = "followers_detail";
    public static final String FOLLOWER_COUNT = "follower_count";
    public static final String FOLLOWING_COUNT = "following_count";
    public static final String TOTAL_FAVORITE = "total_favorite";
    public static final String AWEME_COUNT = "aweme_count";
    public static final String MINOR_AWEME_COUNT = "minor_aweme_count";
    public static final String FAVORITING_COUNT = "favoriting_count";
    public static final String REGISTER_STATUS = "register_status";
    public static final String ALLOW_STATUS = "allow_status";
    public static final String THIRD_NAME = "third_name";
    public static final String AVATAR_THUMB = "avatar_thumb";
    public static final String AVATAR_MEDIUM = "avatar_medium";
    public static final String AVATAR_LARGER = "avatar_larger";
    public static final String USER_BANNED = "user_banned";
    public static final String USER_BANNED_PROMPT = "user_banned_prompt";
    public static final String HIDE_SEARCH = "hide_search";
    public static final String HIDE_LOCATION = "hide_loction";
    public static final String STAR = "star";
    public static final String COMMERCE_INFO = "commerce_info";
    public static final String ORIGINAL_MUSICIAN = "original_musician";
    public static final String SHARE_QR = "share_qr";
    public static final String SHARE_INFO = "share_info";
    public static final String IS_USER_LOGIN = "is_user_login";
    public static final String AUTHORITY_STATUS = "authority_status";
    public static final String WITH_COMMERCE_ENTRY = "with_commerce_enty";
    //weibo----------------------
    public static final String WEIBO_WEB_URL = "weibo_url";
    public static final String WEIBO_UID = "uid";
    public static final String WEIBO_NICKNAME = "weibo_name";
    public static final String WEIBO_APP_SCHEMA = "weibo_schema";
    public static final String WEIBO_VERIFY = "weibo_verify";
    public static final String POD_ID = "poi_id";
    public static final String BIND_PHONE = "bind_phone";
    public static final String CREATE_TIME = "create_time";
    public static final String SHOW_RECOMMEND = "show_recommend";
    public static final String STORY_COUNT = "story_count";
    public static final String WEIBO_ACCESS_TOKEN = "access_token";
    public static final String WEIBO_BIND_STATUS = "is_binded_weibo";
    public static final String VERIFY_STATUS = "live_verify_status";

    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_TYPE = "school_type";
    public static final String SCHOOL = "school_name";
    public static final String SYNC_TOUTIAO = "sync_to_toutiao";

    /**
     * The one profile object that every getter and updateCur* method reads and mutates in place.
     * It is created in createUser and replaced only by setCurUser, or by updateCurUser when it is
     * null. getCurUser hands out this same reference, so callers see later in-place changes.
     */
    public User mCurUser;
    /**
     * Set true by updateCurUser, setCurUser and the local field setters when they change
     * something; reset by createUser, clearUser and resetUser. shouldRefresh treats false as
     * needing a fetch.
     */
    public boolean mIsUpdated;
    /**
     * Set from outside through userDataOutdate. While it is true, shouldRefresh reports that a
     * refresh is due; updateCurUser and setCurUser clear it.
     */
    public boolean mIsOutOfDate;
    /**
     * Millisecond timestamp given to updateLeaveTime. The value -1 means unset and disables the
     * timed check in shouldRefresh; merges and resets put it back to -1.
     */
    public long mLeaveTime;
    /**
     * Main-looper handler whose messages land in handleMsg. The no-argument queries,
     * loginQueryUser, registerNotice and checkIn pass it to TaskExecutor so that their results
     * return here.
     */
    public WeakHandler mHandler;
    public static volatile UserManager mUserManager;
    /**
     * Loaded from IS_USER_LOGIN at construction and persisted by saveLoginInfo through setLogin.
     * logout returns at once while it is false, so a second logout does nothing.
     */
    public boolean mIsLogin;
    /**
     * Text kept alongside isBanned; it is written to preferences only by setBanned and read back
     * in createUser.
     */
    public String mBannedPrompt;

    /**
     * Codes 0 to 5 tag the single-field requests sent through update. handleMsg has no success
     * case for them, so their results matter only to a caller-supplied handler; an ApiException
     * result still goes through the shared error path.
     */
    public static final int MESSAGE_NICKNAME_UPDATE = 0;
    public static final int MESSAGE_GENDER_UPDATE = 1;
    public static final int MESSAGE_SIGNATURE_UPDATE = 2;
    public static final int MESSAGE_BIRTHDAY_UPDATE = 3;
    public static final int MESSAGE_AVATAR_UPDATE = 4;
    public static final int MESSAGE_ALLOW_STATUS_UPDATE = 5;

    /**
     * Codes 111 and up tag the other background requests. In handleMsg, only MESSAGE_USER,
     * MESSAGE_CHECK_IN, MESSAGE_REGISTER_NOTICE, MESSAGE_UPLOAD_CONTACTS and MESSAGE_LOGIN_USER
     * have success cases.
     */
    public static final int MESSAGE_UPLOAD_AVATAR = 111;
    public static final int MESSAGE_USER = 112;
    public static final int MESSAGE_CHECK_IN = 113;
    public static final int MESSAGE_REGISTER_NOTICE = 114;
    public static final int MESSAGE_UPLOAD_CONTACTS = 115;
    public static final int MESSAGE_USER_ID_UPDATE = 116;
    public static final int MESSAGE_LOGIN_USER = 117;
    public static final int MESSAGE_USER_RECOMMEND_NEW_FRIENDS = 118;
    public static final int MESSAGE_WEIBO_BIND_STATUS_UPDATE = 119;
    public static final int MESSAGE_QUERY_WEIBO_INFO = 120;

    /**
     * shouldRefresh compares this against a difference of System.currentTimeMillis values, so it
     * is 180000 ms, or three minutes.
     */
    public static final long REFRESH_DURATION = 180000L;

    /**
     * Threshold for isOldUser: a createTime strictly below it counts as an old user. It is
     * compared directly with User.getCreateTime, in whatever unit that value holds.
     */
    public static final long NEW_USER_DIVIDE_TIME = 1506787200L;

    /**
     * Implementations are held through WeakReference in listeners and are called after every
     * non-null updateCurUser, whether or not anything changed.
     */
    public interface UserInfoListener {
        void onUserChanged(User curUser);
    }

    /**
     * Implementations are called in registration order by onUserLoginSuccess during queryUserSync,
     * before the login user is merged into mCurUser.
     */
    public interface LoginSuccessListener {
        void onLoginSuccess(User user);
    }

    /**
     * Loaded from USER_BANNED at start and set true by an ApiException with code 9 in handleMsg.
     * It is cleared by successful user fetches, login, logout and clearBannedStated, but only
     * setBanned writes it to preferences.
     */
    public boolean isBanned = false;

    /**
     * Weak references, so a registered UserInfoListener does not stay reachable through this
     * singleton. Cleared entries are skipped but never removed from the list.
     */
    public List<WeakReference<UserInfoListener>> listeners = new ArrayList<>();
    /**
     * Strong references, deduplicated in addUserChangeListener. They are notified on the main
     * thread only when updateCurUser sees a change.
     */
    public List<UserUpdateListener> userChangeListeners = new ArrayList<>();
    /**
     * Add and remove are synchronized on this instance, and a duplicate registration is ignored.
     */
    public List<LoginSuccessListener> listenerList = new ArrayList<>();
    /**
     * Static list shared across instances. Each entry gets onLoginStatusChanged(true) from
     * queryUserSync and onLoginStatusChanged(false) from logout.
     */
    public static List<UserChangeCallback> userChangedCallbacks = new ArrayList<>();

    /**
     * Builds mHandler on the main looper with this manager as its target, then loads the saved
     * user and flags through createUser.
     */
    public UserManager() {
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
        createUser();
    }

    /**
     * Lazy singleton with double-checked locking. mUserManager is volatile.
     */
    public static UserManager inst() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 138155);
        if (result.isSupported) {
            return (UserManager) result.result;
        }
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null) {
                    mUserManager = new UserManager();
                }
            }
        }
        return mUserManager;
    }

    /**
     * Tests bit 1 of the authority status. For example, 6 (binary 110) shifts to 3, and 3 & 1 is
     * 1, so the result is true; 5 (binary 101) shifts to 2, and 2 & 1 is 0, so the result is
     * false. The user must be non-null, and getAuthGoods checks that first.
     */
    private boolean isGoodsAuthed(User user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 138157);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // authority_status 的第 1 位表示商品权限
        return (user.getAuthorityStatus() >> 1 & 1L) == 1L;
    }

    /**
     * Resets the staleness flags and rebuilds mCurUser from the "aweme_user" preferences, using a
     * default for each missing key. Avatars are stored as JSON and parsed with Gson. If any parse
     * or the first avatar prefetch throws, the stored avatar and SHARE_INFO entries are blanked so
     * the same stored data is not parsed again.
     */
    private void createUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138164).isSupported) {
            return;
        }
        mIsUpdated = false;
        mIsOutOfDate = false;
        mLeaveTime = -1L;
        Context context = GlobalContext.getContext();
        // Mode 0 is Context.MODE_PRIVATE, and every read and write in this class uses this same
        // file name.
        SharedPreferences preferences = context.getSharedPreferences("aweme_user", 0);
        // The login flag lives in the same file as the profile, so a cleared file reads back as
        // logged out.
        mIsLogin = preferences.getBoolean(IS_USER_LOGIN, false);
        mCurUser = new User();
        mCurUser.setUid(preferences.getString(UID, ""));
        mCurUser.setShortId(preferences.getString(AWEME_ID, ""));
        mCurUser.setNickname(preferences.getString(NICKNAME, ""));
        mCurUser.setGender(preferences.getInt(GENDER, 0));
        mCurUser.setSignature(preferences.getString(SIGNATURE, ""));
        mCurUser.setVerified(preferences.getBoolean(IS_VERIFIED, false));
        mCurUser.setFollowStatus(preferences.getInt(FOLLOW_STATUS, 0));
        mCurUser.setAwemeCount(preferences.getInt(AWEME_COUNT, 0));
        mCurUser.setFollowingCount(preferences.getInt(FOLLOWING_COUNT, 0));
        mCurUser.setFollowerCount(preferences.getInt(FOLLOWER_COUNT, 0));
        mCurUser.setTotalFavorited(preferences.getInt(TOTAL_FAVORITE, 0));
        mCurUser.setBirthday(preferences.getString(BIRTHDAY, ""));
        mCurUser.setAge(preferences.getInt(AGE, 0));
        mCurUser.setMinorAwemeCount(preferences.getInt(MINOR_AWEME_COUNT, 0));
        mCurUser.setFavoritingCount(preferences.getInt(FAVORITING_COUNT, 0));
        // Allow status defaults to 1 rather than 0, the same value that resetUser restores.
        mCurUser.setAllowStatus(preferences.getInt(ALLOW_STATUS, 1));
        mCurUser.setRegisterStatus(preferences.getInt(REGISTER_STATUS, 0));
        mCurUser.setThirdName(preferences.getString(THIRD_NAME, ""));
        mCurUser.setHideSearch(preferences.getBoolean(HIDE_SEARCH, false));
        mCurUser.setWeiboVerify(preferences.getString(WEIBO_VERIFY, ""));
        mCurUser.setCustomVerify(preferences.getString(CUSTOM_VERIFY, ""));
        mCurUser.setUniqueId(preferences.getString(USER_ID, ""));
        mCurUser.setBindPhone(preferences.getString(BIND_PHONE, ""));
        mCurUser.setCreateTime(preferences.getLong(CREATE_TIME, 0L));
        isBanned = preferences.getBoolean(USER_BANNED, false);
        mCurUser.setNeedRecommend(preferences.getBoolean(SHOW_RECOMMEND, false));
        mBannedPrompt = preferences.getString(USER_BANNED_PROMPT, "");
        mCurUser.setWeiboNickname(preferences.getString(WEIBO_NICKNAME, ""));
        mCurUser.setBindedWeibo(preferences.getBoolean(WEIBO_BIND_STATUS, false));
        mCurUser.setWeiboUrl(preferences.getString(WEIBO_WEB_URL, ""));
        mCurUser.setWeiboSchema(preferences.getString(WEIBO_APP_SCHEMA, ""));
        mCurUser.setSchoolName(preferences.getString(SCHOOL_NAME, ""));
        // verifyStatus is a public field with no setter call here; it defaults to -1 when the key
        // is absent.
        mCurUser.verifyStatus = preferences.getInt(VERIFY_STATUS, -1);
        mCurUser.setAuthorityStatus(preferences.getLong(AUTHORITY_STATUS, 0L));
        mCurUser.setWithCommerceEntry(preferences.getBoolean(WITH_COMMERCE_ENTRY, false));
        mCurUser.setVerificationType(preferences.getInt(VERIFICATION_TYPE, 0));
        mCurUser.setEnterpriseVerifyReason(preferences.getString(ENTERPRISE_VERIFY, ""));
        mCurUser.setCommerceUserLevel(preferences.getInt(COMMERCE_USER_LEVEL, 0));
        try {
            // Each avatar size is parsed and set in turn. A value Gson cannot parse throws into
            // the catch below, and any sizes already set stay in place.
            mCurUser.setAvatarThumb(new Gson().fromJson(preferences.getString(AVATAR_THUMB, ""), UrlModel.class));
            mCurUser.setAvatarMedium(new Gson().fromJson(preferences.getString(AVATAR_MEDIUM, ""), UrlModel.class));
            mCurUser.setAvatarLarger(new Gson().fromJson(preferences.getString(AVATAR_LARGER, ""), UrlModel.class));
            UrlModel avatarMedium = mCurUser.getAvatarMedium();
            if (avatarMedium != null) {
                // Only the first URL of the medium avatar is prefetched into Fresco's bitmap
                // cache. A null URL list parses an empty string instead, while an empty list makes
                // get(0) throw into the catch.
                Uri uri = Uri.parse(avatarMedium.getUrlList() == null ? "" : avatarMedium.getUrlList().get(0));
                Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(uri), this);
            }
        } catch (Exception e) {
            // Wipes the avatar JSON and SHARE_INFO with an asynchronous apply. The in-memory
            // avatar fields keep whatever was set before the failure.
            SharedPreferences.Editor edit = context.getSharedPreferences("aweme_user", 0).edit();
            edit.putString(SHARE_INFO, "");
            edit.putString(AVATAR_LARGER, "");
            edit.putString(AVATAR_THUMB, "");
            edit.putString(AVATAR_MEDIUM, "");
            SharedPrefsEditorCompat.apply(edit);
            e.printStackTrace();
        }
        try {
            // This second prefetch runs only once Fresco has been initialized. Any failure here is
            // only printed and leaves the preferences untouched.
            if (!Fresco.hasBeenInitialized()) {
                return;
            }
            UrlModel avatarMedium = mCurUser.getAvatarMedium();
            if (avatarMedium != null) {
                Uri uri = Uri.parse(avatarMedium.getUrlList() != null ? avatarMedium.getUrlList().get(0) : "");
                Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(uri), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole of mCurUser plus mIsLogin through one editor with a single asynchronous
     * apply, and does nothing when mCurUser is null. Null avatars are stored as empty strings, the
     * follower detail list as Gson JSON, and the sync flag as 1 or 0.
     */
    private void saveUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138215).isSupported) {
            return;
        }
        if (mCurUser == null) {
            return;
        }
        SharedPreferences preferences = GlobalContext.getContext().getSharedPreferences("aweme_user", 0);
        SharedPreferences.Editor edit = preferences.edit();
        // The login flag goes into the same apply as the profile, so both are committed together.
        edit.putBoolean(IS_USER_LOGIN, mIsLogin);
        edit.putString(UID, mCurUser.getUid());
        edit.putString(AWEME_ID, mCurUser.getShortId());
        edit.putString(NICKNAME, mCurUser.getNickname());
        edit.putInt(GENDER, mCurUser.getGender());
        edit.putString(SIGNATURE, mCurUser.getSignature());
        edit.putString(AVATAR_THUMB, mCurUser.getAvatarThumb() == null ? "" : UrlModel.toJsonString(mCurUser.getAvatarThumb()));
        edit.putString(AVATAR_MEDIUM, mCurUser.getAvatarMedium() == null ? "" : UrlModel.toJsonString(mCurUser.getAvatarMedium()));
        edit.putString(AVATAR_LARGER, mCurUser.getAvatarLarger() == null ? "" : UrlModel.toJsonString(mCurUser.getAvatarLarger()));
        edit.putBoolean(IS_VERIFIED, mCurUser.isVerified());
        edit.putInt(COMMERCE_USER_LEVEL, mCurUser.getCommerceUserLevel());
        edit.putInt(VERIFICATION_TYPE, mCurUser.getVerificationType());
        edit.putString(ENTERPRISE_VERIFY, mCurUser.getEnterpriseVerifyReason());
        edit.putInt(FOLLOW_STATUS, mCurUser.getFollowStatus());
        edit.putInt(AWEME_COUNT, mCurUser.getAwemeCount());
        edit.putInt(FOLLOWING_COUNT, mCurUser.getFollowingCount());
        edit.putInt(FOLLOWER_COUNT, mCurUser.getFollowerCount());
        edit.putInt(STORY_COUNT, mCurUser.getStoryCount());
        edit.putLong(TOTAL_FAVORITE, mCurUser.getTotalFavorited());
        edit.putInt(TOTAL_FAVORITE, (int) mCurUser.getTotalFavorited());
        edit.putInt(FAVORITING_COUNT, mCurUser.getFavoritingCount());
        edit.putString(BIRTHDAY, mCurUser.getBirthday());
        edit.putInt(AGE, mCurUser.getAge());
        edit.putInt(MINOR_AWEME_COUNT, mCurUser.getMinorAwemeCount());
        edit.putInt(ALLOW_STATUS, mCurUser.getAllowStatus());
        edit.putInt(REGISTER_STATUS, mCurUser.getRegisterStatus());
        edit.putString(THIRD_NAME, mCurUser.getThirdName());
        edit.putBoolean(HIDE_SEARCH, mCurUser.isHideSearch());
        edit.putBoolean(HIDE_LOCATION, mCurUser.isHideCity());
        edit.putInt(STAR, mCurUser.getConstellation());
        edit.putString(CITY, mCurUser.getCity());
        edit.putString(WEIBO_VERIFY, mCurUser.getWeiboVerify());
        edit.putString(CUSTOM_VERIFY, mCurUser.getCustomVerify());
        edit.putString(USER_ID, mCurUser.getUniqueId());
        edit.putLong(CREATE_TIME, mCurUser.getCreateTime());
        edit.putString(BIND_PHONE, mCurUser.getBindPhone());
        edit.putBoolean(SHOW_RECOMMEND, mCurUser.isNeedRecommend());
        edit.putBoolean(WEIBO_BIND_STATUS, mCurUser.isBindedWeibo());
        edit.putString(WEIBO_NICKNAME, mCurUser.getWeiboNickname());
        edit.putString(WEIBO_WEB_URL, mCurUser.getWeiboUrl());
        edit.putString(WEIBO_APP_SCHEMA, mCurUser.getWeiboSchema());
        edit.putInt(VERIFY_STATUS, mCurUser.verifyStatus);
        edit.putLong(AUTHORITY_STATUS, mCurUser.getAuthorityStatus());
        edit.putString(SCHOOL_NAME, mCurUser.getSchoolName());
        edit.putBoolean(WITH_COMMERCE_ENTRY, mCurUser.isWithCommerceEntry());
        edit.putInt(FANS_COUNT, mCurUser.getFansCount());
        edit.putString(FOLLOWERS_DETAIL, mCurUser.getFollowerDetailList() != null ? new Gson().toJson(mCurUser.getFollowerDetailList()) : "");
        edit.putInt(SYNC_TOUTIAO, mCurUser.getIsSyncToutiao() ? 1 : 0);
        SharedPrefsEditorCompat.apply(edit);
    }

    /**
     * The int, boolean and String overloads each write one entry and apply it asynchronously. They
     * do nothing while mCurUser is null, even though the value written does not come from it.
     */
    private void saveUser(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 138166).isSupported) {
            return;
        }
        if (mCurUser == null) {
            return;
        }
        SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
        edit.putInt(key, value);
        SharedPrefsEditorCompat.apply(edit);
    }

    private void saveUser(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                138185).isSupported) {
            return;
        }
        if (mCurUser == null) {
            return;
        }
        SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
        edit.putBoolean(key, value);
        SharedPrefsEditorCompat.apply(edit);
    }

    private void saveUser(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 138192).isSupported) {
            return;
        }
        if (mCurUser == null) {
            return;
        }
        SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
        edit.putString(key, value);
        SharedPrefsEditorCompat.apply(edit);
    }

    /**
     * Removes every WebView cookie. createInstance runs before CookieSyncManager.getInstance
     * because getInstance has no instance to return until it is created, and sync pushes the
     * removal to storage.
     */
    public void clearCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138191).isSupported) {
            return;
        }
        CookieSyncManager.createInstance(AwemeApplication.getApplication());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Marks the user logged out, blanks mCurUser in place through resetUser, then clears every key
     * in the "aweme_user" file, including the banned flag and prompt. The in-memory isBanned and
     * mBannedPrompt are not changed here.
     */
    public void clearUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138222).isSupported) {
            return;
        }
        mIsUpdated = false;
        mIsLogin = false;
        resetUser();
        SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Local logout that returns at once unless mIsLogin is true. Otherwise it clears the stored
     * user, fires the check-out request without a handler, removes WebView cookies, resets the ban
     * flag and tells every UserChangeCallback the user is logged out.
     */
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138169).isSupported) {
            return;
        }
        if (!mIsLogin) {
            return;
        }
        // clearUser runs before checkOut, so the local data is already gone whatever the check-out
        // request returns.
        clearUser();
        checkOut();
        clearCookies();
        isBanned = false;
        notifyLoginStatusChanged(false);
    }

    /**
     * 查询最新的用户信息
     */
    public void queryUser(Handler handler) {
        if (PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 138205).isSupported) {
            return;
        }
        // The result goes to the caller's handler under MESSAGE_USER. Unlike queryUser(), this
        // path never switches to the teen profile request.
        queryUser(handler, "https://api.example/app/v1/user/", MESSAGE_USER);
    }

    public void queryUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138175).isSupported) {
            return;
        }
        // In teen mode the profile comes from TeenProfileApi instead. Both branches report to
        // mHandler as MESSAGE_USER, so handleMsg merges the result through updateCurUser.
        if (TeenMode.isTeenMode()) {
            queryTeenUser(mHandler, MESSAGE_USER);
        } else {
            queryUser(mHandler, "https://api.example/app/v1/user/", MESSAGE_USER);
        }
    }

    /**
     * Shared worker for the profile queries. It fetches a User from url on TaskExecutor and tags
     * the outcome, either the user or the thrown exception, with msg for handler.
     */
    private void queryUser(Handler handler, final String url, int msg) {
        if (PatchProxy.proxy(new Object[]{handler, url, new Integer(msg)}, this, changeQuickRedirect, false, 138167).isSupported) {
            return;
        }
        Logger.i("UserManager", "queryUser: ThreadPool submit task, msg is 117");
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138150);
                if (result.isSupported) {
                    return result.result;
                }
                Logger.i("UserManager", "return user result");
                return UserQueryApi.fetchUser(url);
            }
        }, msg);
    }

    /**
     * A listener already in the list is not added again, so it is called once per login.
     */
    public synchronized void addOnUserLoginSuccessListener(LoginSuccessListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 138176).isSupported) {
            return;
        }
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * Removes a listener added above; a listener that was never added is ignored.
     */
    public synchronized void removeOnUserLoginSuccessListener(LoginSuccessListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 138170).isSupported) {
            return;
        }
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    /**
     * Fires the check-out request with a null handler, so its result is not delivered to
     * handleMsg. logout calls this after the local data has been cleared.
     */
    public void checkOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138158).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(null, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138154);
                if (result.isSupported) {
                    return result.result;
                }
                return ApiClient.getObjectSimple("https://api.example/app/v1/check/out/", null, null);
            }
        }, MESSAGE_CHECK_IN);
    }

    /**
     * Returns false when there is no current user; otherwise it reads bit 1 of the authority
     * status through isGoodsAuthed.
     */
    public boolean getAuthGoods() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138214);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mCurUser != null && isGoodsAuthed(mCurUser);
    }

    /**
     * Can be called from any thread because the work is posted to the main looper. There, the
     * dialog is shown only if the app is in the foreground and a current activity exists;
     * otherwise nothing happens and no logout takes place.
     */
    public void forcedLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138212).isSupported) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138145).isSupported) {
                    return;
                }
                if (!ActivityMonitor.getInstance().isAppBackground()
                        && AwemeApplication.getInstance().getCurrentActivity() != null) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(AwemeApplication.getInstance().getCurrentActivity())
                            .setMessage(R.string.login_invalid);
                    builder.themeResId = android.R.style.Theme_Material_Dialog;
                    // The positive button is the only way out of the dialog; it dismisses the
                    // dialog and runs postLogoutOperation.
                    Dialog dialog = builder.setPositiveButton(R.string.login_invalid_confirm, new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false,
                                    138144).isSupported) {
                                return;
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            UserManager.this.postLogoutOperation();
                        }
                    }).build().show();
                    // Back presses and outside taps are disabled after show, so the user has to
                    // confirm.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    /**
     * Called from queryUserSync before updateCurUser, so each listener receives the freshly
     * fetched user while getCurUser still holds the previous data.
     */
    public void onUserLoginSuccess(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 138181).isSupported) {
            return;
        }
        for (LoginSuccessListener listener : listenerList) {
            Logger.i("UserManager", "iterator " + listener.getClass().getSimpleName());
            listener.onLoginSuccess(user);
        }
    }

    /**
     * Full sign-out after the forced-logout dialog. It runs the local logout, sends a tracking
     * event and clears SharePrefCache; then, after 500 ms on the main looper, it restarts through
     * CarPlayHolder and navigates away from the current activity.
     */
    public void postLogoutOperation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138177).isSupported) {
            return;
        }
        // Goes through inst(). If mIsLogin was already false, logout does nothing, but the steps
        // below still run.
        UserManager.inst().logout();
        GuideTracker.getInstance().track("user_click_loginout", "", false, "user_login_out");
        SharePrefCache.inst().clearAll(true);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138146).isSupported) {
                    return;
                }
                CarPlayHolder.instance.restart(true);
                LogoutNavigator.logout(AwemeApplication.getInstance().getCurrentActivity());
            }
        }, 500L);
    }

    /**
     * 登录后，查询用户信息
     */
    public void loginQueryUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138219).isSupported) {
            return;
        }
        // Uses the same branch as queryUser() but tags the result MESSAGE_LOGIN_USER. handleMsg
        // then routes a success to queryUserSync and calls the login callback's onLoginFailed on
        // any failure.
        if (TeenMode.isTeenMode()) {
            queryTeenUser(mHandler, MESSAGE_LOGIN_USER);
        } else {
            queryUser(mHandler, "https://api.example/app/v1/user/", MESSAGE_LOGIN_USER);
        }
    }

    /**
     * Completes a login with the fetched user in this order: clear the ban flag, notify
     * LoginSuccessListeners, merge into mCurUser, persist the logged-in flag, call the live login
     * callback, notify UserChangeCallbacks, then post a sticky LoginEvent. Because the merge comes
     * before the event, the user_id in the event is the new uid.
     */
    public void queryUserSync(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 138218).isSupported) {
            return;
        }
        // A successful login clears any earlier ban in memory only; the stored USER_BANNED entry
        // is left as it is.
        isBanned = false;
        Logger.i("UserManager", "onUserLoginSuccess");
        onUserLoginSuccess(user);
        updateCurUser(user);
        // inst() returns this same singleton, and setLogin writes IS_USER_LOGIN through
        // saveLoginInfo.
        inst().setLogin(true);
        if (sLoginCallBack != null) {
            ((LiveLoginCallback) sLoginCallBack).onLoginSuccess(user);
        }
        notifyLoginStatusChanged(true);
        // The event payload holds code 1 and the uid. A JSONException is only printed, and the
        // event is still posted with whatever was added.
        JSONObject object = new JSONObject();
        try {
            object.put("code", 1);
            object.put("user_id", inst().getCurUser().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postSticky makes EventBus keep the last LoginEvent, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(new LoginEvent("userLogin", object));
    }

    /**
     * 登出
     */
    public void doLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138179).isSupported) {
            return;
        }
        // Registers this manager as a one-shot AccountRefreshListener before asking
        // AccountListeners to log out. onAccountRefresh removes it again and runs the local logout
        // only when reLogin is true.
        AccountListeners.getInstance().addListener(this);
        AccountListeners.getInstance().logout();
    }

    /**
     * Sends one logout_classify event to both MonitorAgent and AppLog. A non-empty forceLogoutPath
     * marks the event force and adds the path and logId; a null or empty path marks it active. The
     * AppLog copy is rebuilt from the JSON text so each sink gets its own object, and a
     * JSONException drops the event silently.
     */
    public void monitorLogout(String forceLogoutPath, String logId) {
        if (PatchProxy.proxy(new Object[]{forceLogoutPath, logId}, this, changeQuickRedirect, false, 138188).isSupported) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(forceLogoutPath)) {
                object.put("force_logout_path", forceLogoutPath);
                object.put("logid", logId);
                object.put("logout_category", "force");
            } else {
                object.put("logout_category", "active");
            }
            MonitorAgent.monitorEvent("logout_classify", object, null, null);
            AppLogNewUtils.onEventV3("logout_classify", new JSONObject(object.toString()));
        } catch (JSONException e) {
        }
    }

    public boolean isUserEmpty(User user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 138200);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for a null user or when any of the nine listed fields is null. Empty strings count
        // as present, but a user after resetUser still counts as empty because its three avatars
        // are null.
        return (null == user || null == user.getUid() || null == user.getAvatarLarger() || null == user.getAvatarMedium() || null == user.getAvatarThumb() || null == user.getShortId() || null == user.getBirthday() || null == user.getNickname() || null == user.getSignature()) ? true : false;
    }

    /**
     * Runs ApiClient.uploadFile on TaskExecutor, asking for an ImageUrls result keyed by "data".
     * The outcome goes to handler under MESSAGE_UPLOAD_AVATAR, which has no success case in
     * handleMsg.
     */
    public void uploadAvatar(Handler handler, final String avatar, final int isFront, final String args) {
        if (PatchProxy.proxy(new Object[]{handler, avatar, new Integer(isFront), args}, this, changeQuickRedirect, false, 138227).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws IOException, JSONException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138152);
                if (result.isSupported) {
                    return result.result;
                }
                return ApiClient.uploadFile(avatar, isFront, args, ImageUrls.class, "data");
            }
        }, MESSAGE_UPLOAD_AVATAR);
    }

    /**
     * Passes the whole map to UserQueryApi.updateUserByParams. The result is tagged MESSAGE_USER,
     * so if handler is mHandler the returned user is merged through updateCurUser.
     */
    public void updateUserInfo(Handler handler, final Map<String, String> fields) {
        if (PatchProxy.proxy(new Object[]{handler, fields}, this, changeQuickRedirect, false, 138187).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws HttpException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138147);
                if (result.isSupported) {
                    return result.result;
                }
                return UserQueryApi.updateUserByParams(fields);
            }
        }, MESSAGE_USER);
    }

    /**
     * 更新用户的unique_id接口
     */
    public void updateId(Handler handler, final String id) {
        if (PatchProxy.proxy(new Object[]{handler, id}, this, changeQuickRedirect, false, 138183).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws HttpException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138142);
                if (result.isSupported) {
                    return result.result;
                }
                // The result comes back under MESSAGE_USER_ID_UPDATE, which handleMsg does not
                // merge; the local unique id changes only through updateCurUserId.
                return UserQueryApi.fetchUserByParam("unique_id", id);
            }
        }, MESSAGE_USER_ID_UPDATE);
    }

    /**
     * 更新用户的昵称接口
     */
    public void updateNickName(Handler handler, String nickName) {
        if (PatchProxy.proxy(new Object[]{handler, nickName}, this, changeQuickRedirect, false, 138184).isSupported) {
            return;
        }
        // Like the other update* wrappers, this only sends the request. mCurUser and the
        // preferences change through the matching updateCur* method.
        update(handler, NICKNAME, nickName, MESSAGE_NICKNAME_UPDATE);
    }

    /**
     * The avatar is sent by its URI under the AVATAR_URI key; the local avatar models change
     * separately through updateCurAvatar.
     */
    public void updateAvatarUri(Handler handler, String uri) {
        if (PatchProxy.proxy(new Object[]{handler, uri}, this, changeQuickRedirect, false, 138156).isSupported) {
            return;
        }
        update(handler, AVATAR_URI, uri, MESSAGE_AVATAR_UPDATE);
    }

    /**
     * 更新用户的个人签名接口
     */
    public void updateSignature(Handler handler, String signature) {
        if (PatchProxy.proxy(new Object[]{handler, signature}, this, changeQuickRedirect, false, 138202).isSupported) {
            return;
        }
        // String.valueOf turns a null signature into the text "null" rather than passing null on.
        update(handler, SIGNATURE, String.valueOf(signature), MESSAGE_SIGNATURE_UPDATE);
    }

    /**
     * 更新用户的性别接口
     */
    public void updateGender(Handler handler, int gender) {
        if (PatchProxy.proxy(new Object[]{handler, new Integer(gender)}, this, changeQuickRedirect, false, 138159).isSupported) {
            return;
        }
        // Gender, allow status and the bind flag are sent as decimal text; for example, gender 2
        // becomes "2".
        update(handler, GENDER, String.valueOf(gender), MESSAGE_GENDER_UPDATE);
    }

    public void updateAllowStatus(Handler handler, int allowStatus) {
        if (PatchProxy.proxy(new Object[]{handler, new Integer(allowStatus)}, this, changeQuickRedirect, false, 138194).isSupported) {
            return;
        }
        update(handler, ALLOW_STATUS, String.valueOf(allowStatus), MESSAGE_ALLOW_STATUS_UPDATE);
    }

    /**
     * Sets the flag in memory and writes only HIDE_SEARCH. Unlike the nickname-style setters, it
     * neither compares first nor sets mIsUpdated, and mCurUser must be non-null.
     */
    public void updateCurHideSearch(boolean hide) {
        if (PatchProxy.proxy(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 138206).isSupported) {
            return;
        }
        mCurUser.setHideSearch(hide);
        saveUser(HIDE_SEARCH, hide);
    }

    /**
     * Replaces all three avatar sizes when any stored size is null, or when the URIs of all three
     * differ from the new ones. For example, a new thumb URI with medium and large URIs unchanged
     * writes nothing. The three arguments must be non-null, and they are stored with toString.
     */
    public void updateCurAvatar(UrlModel thumb, UrlModel medium, UrlModel large) {
        if (PatchProxy.proxy(new Object[]{thumb, medium, large}, this, changeQuickRedirect, false, 138163).isSupported) {
            return;
        }
        if (mCurUser.getAvatarThumb() == null || mCurUser.getAvatarMedium() == null || mCurUser.getAvatarLarger() == null
                || !TextUtils.equals(mCurUser.getAvatarThumb().getUri(), thumb.getUri())
                && !TextUtils.equals(mCurUser.getAvatarMedium().getUri(), medium.getUri())
                && !TextUtils.equals(mCurUser.getAvatarLarger().getUri(), large.getUri())) {
            mCurUser.setAvatarThumb(thumb);
            mCurUser.setAvatarMedium(medium);
            mCurUser.setAvatarLarger(large);

            SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
            edit.putString(AVATAR_THUMB, thumb.toString());
            edit.putString(AVATAR_MEDIUM, medium.toString());
            edit.putString(AVATAR_LARGER, large.toString());

            SharedPrefsEditorCompat.apply(edit);
        }
    }

    /**
     * Sets the allow status in memory and persists only ALLOW_STATUS, without comparing first or
     * touching mIsUpdated.
     */
    public void updateCurAllowStatus(int allowStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(allowStatus)}, this, changeQuickRedirect, false, 138190).isSupported) {
            return;
        }
        mCurUser.setAllowStatus(allowStatus);
        saveUser(ALLOW_STATUS, allowStatus);
    }

    /**
     * 更新生日
     */
    public void updateBirthday(Handler handler, String birthday) {
        if (PatchProxy.proxy(new Object[]{handler, birthday}, this, changeQuickRedirect, false, 138225).isSupported) {
            return;
        }
        update(handler, BIRTHDAY, birthday, MESSAGE_BIRTHDAY_UPDATE);
    }

    /**
     * 更新当前用户的昵称
     */
    public void updateCurNickname(String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, changeQuickRedirect, false, 138213).isSupported) {
            return;
        }
        // The write happens only when the value differs, and TextUtils.equals treats two nulls as
        // equal. A change also sets mIsUpdated and saves just that key; the signature, gender,
        // birthday and unique id setters below follow the same pattern.
        if (!TextUtils.equals(mCurUser.getNickname(), nickName)) {
            mCurUser.setNickname(nickName);
            mIsUpdated = true;
            saveUser(NICKNAME, nickName);
        }
    }

    /**
     * 更新当前用户的自我介绍
     */
    public void updateCurSignature(String signature) {
        if (PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 138162).isSupported) {
            return;
        }
        if (!TextUtils.equals(mCurUser.getSignature(), signature)) {
            mCurUser.setSignature(signature);
            mIsUpdated = true;
            saveUser(SIGNATURE, signature);
        }
    }

    /**
     * 更新当前用户的性别
     */
    public void updateCurGender(int gender) {
        if (PatchProxy.proxy(new Object[]{new Integer(gender)}, this, changeQuickRedirect, false, 138203).isSupported) {
            return;
        }
        if (mCurUser.getGender() != gender) {
            mCurUser.setGender(gender);
            mIsUpdated = true;
            saveUser(GENDER, gender);
        }
    }

    /**
     * 更新当前用户的生日
     */
    public void updateCurBirthday(String birthday) {
        if (PatchProxy.proxy(new Object[]{birthday}, this, changeQuickRedirect, false, 138196).isSupported) {
            return;
        }
        if (!TextUtils.equals(mCurUser.getBirthday(), birthday)) {
            mCurUser.setBirthday(birthday);
            mIsUpdated = true;
            saveUser(BIRTHDAY, birthday);
        }
    }

    /**
     * 更新当前用户的抖音号
     */
    public void updateCurUserId(String uniqueId) {
        if (PatchProxy.proxy(new Object[]{uniqueId}, this, changeQuickRedirect, false, 138173).isSupported) {
            return;
        }
        if (!TextUtils.equals(mCurUser.getUniqueId(), uniqueId)) {
            mCurUser.setUniqueId(uniqueId);
            mIsUpdated = true;
            saveUser(USER_ID, uniqueId);
        }
    }

    /**
     * 更新当前用户的投稿
     */
    public void updateCurAwemeCount(int deltaPuases) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaPuases)}, this, changeQuickRedirect, false, 138174).isSupported) {
            return;
        }
        // Applies a signed delta with no clamping; for example, 10 posts with a delta of -1 gives
        // 9, saved under AWEME_COUNT. The sum wraps on int overflow. The favoriting, following and
        // follower counters below work the same way, and none of them sets mIsUpdated.
        int count = mCurUser.getAwemeCount() + deltaPuases;
        mCurUser.setAwemeCount(count);
        saveUser(AWEME_COUNT, count);
    }

    /**
     * 更新当前用户的喜欢
     */
    public void updateCurFavoritingCount(int deltaPuases) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaPuases)}, this, changeQuickRedirect, false, 138178).isSupported) {
            return;
        }
        int count = mCurUser.getFavoritingCount() + deltaPuases;
        mCurUser.setFavoritingCount(count);
        saveUser(FAVORITING_COUNT, count);
    }

    /**
     * 更新当前用户的关注
     */
    public void updateCurFollowingCount(int deltaPuases) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaPuases)}, this, changeQuickRedirect, false, 138189).isSupported) {
            return;
        }
        int count = mCurUser.getFollowingCount() + deltaPuases;
        mCurUser.setFollowingCount(count);
        saveUser(FOLLOWING_COUNT, count);
    }

    /**
     * 更新当前用户的粉丝
     */
    public void updateCurFollowerCount(int deltaPuases) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaPuases)}, this, changeQuickRedirect, false, 138208).isSupported) {
            return;
        }
        int count = mCurUser.getFollowerCount() + deltaPuases;
        mCurUser.setFollowerCount(count);
        saveUser(FOLLOWER_COUNT, count);
    }

    /**
     * Generic single-field request that sends key and value through UserQueryApi.fetchUserByParam
     * on TaskExecutor and tags the outcome with msg for handler. It does not touch mCurUser.
     */
    private void update(final Handler handler, final String key, final String value, final int msg) {
        if (PatchProxy.proxy(new Object[]{handler, key, value, new Integer(msg)}, this, changeQuickRedirect, false, 138161).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws HttpException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138148);
                if (result.isSupported) {
                    return result.result;
                }
                return UserQueryApi.fetchUserByParam(key, value);
            }
        }, msg);
    }

    /**
     * Returns the live object rather than a copy.
     */
    public User getCurUser() {
        return mCurUser;
    }

    /**
     * Swaps in a whole new user object and writes every field to preferences. Unlike
     * updateCurUser, it notifies no listener.
     */
    public void setCurUser(User curUser) {
        if (PatchProxy.proxy(new Object[]{curUser}, this, changeQuickRedirect, false, 138226).isSupported) {
            return;
        }
        mCurUser = curUser;
        mIsUpdated = true;
        mIsOutOfDate = false;
        mLeaveTime = -1L;
        saveUser();
    }

    // 逐字段合并服务端返回的用户信息，有变化时保存并通知监听者
    public void updateCurUser(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 138211).isSupported) {
            return;
        }
        // Staleness is cleared before the null check, so even a null result resets mIsOutOfDate
        // and mLeaveTime for shouldRefresh; mIsUpdated is not set in that case.
        mIsOutOfDate = false;
        mLeaveTime = -1L;
        if (user == null) {
            return;
        }
        // Snapshot of the state before merging, passed as oldUser to the UserUpdateListeners.
        User oldUser = mCurUser.clone();
        boolean changed = false;
        if (mCurUser == null) {
            mCurUser = user;
            changed = true;
        }
        // Each block below copies one field from the server user only when it differs and records
        // that something changed. String fields treat two nulls as equal.
        if (mCurUser.getTotalFavorited() != user.getTotalFavorited()) {
            mCurUser.setTotalFavorited(user.getTotalFavorited());
            changed = true;
        }
        if (!TextUtils.equals(mCurUser.getUid(), user.getUid())) {
            mCurUser.setUid(user.getUid());
            changed = true;
        }
        if (!StringUtils.equal(mCurUser.getShortId(), user.getShortId())) {
            mCurUser.setShortId(user.getShortId());
            changed = true;
        }
        if (mCurUser.getFollowingCount() != user.getFollowingCount()) {
            mCurUser.setFollowingCount(user.getFollowingCount());
            changed = true;
        }
        if (mCurUser.getStoryCount() != user.getStoryCount()) {
            mCurUser.setStoryCount(user.getStoryCount());
            changed = true;
        }
        if (mCurUser.getGender() != user.getGender()) {
            mCurUser.setGender(user.getGender());
            changed = true;
        }
        if (!StringUtils.equal(mCurUser.getBirthday(), user.getBirthday())) {
            mCurUser.setBirthday(user.getBirthday());
            changed = true;
        }
        if (!StringUtils.equal(mCurUser.getSignature(), user.getSignature())) {
            mCurUser.setSignature(user.getSignature());
            changed = true;
        }
        if (mCurUser.getFollowerCount() != user.getFollowerCount()) {
            mCurUser.setFollowerCount(user.getFollowerCount());
            changed = true;
        }
        if (mCurUser.isVerified() != user.isVerified()) {
            mCurUser.setVerified(user.isVerified());
            changed = true;
        }
        if (!StringUtils.equal(mCurUser.getNickname(), user.getNickname())) {
            mCurUser.setNickname(user.getNickname());
            changed = true;
        }
        if (mCurUser.getFollowStatus() != user.getFollowStatus()) {
            mCurUser.setFollowStatus(user.getFollowStatus());
            changed = true;
        }
        if (mCurUser.getAwemeCount() != user.getAwemeCount()) {
            mCurUser.setAwemeCount(user.getAwemeCount());
            changed = true;
        }
        if (mCurUser.getFavoritingCount() != user.getFavoritingCount()) {
            mCurUser.setFavoritingCount(user.getFavoritingCount());
            changed = true;
        }
        if (!TextUtils.equals(mCurUser.getCustomVerify(), user.getCustomVerify())) {
            mCurUser.setCustomVerify(user.getCustomVerify());
            changed = true;
        }
        if (!TextUtils.equals(mCurUser.getWeiboVerify(), user.getWeiboVerify())) {
            mCurUser.setWeiboVerify(user.getWeiboVerify());
            changed = true;
        }
        if (!TextUtils.equals(mCurUser.getUniqueId(), user.getUniqueId())) {
            mCurUser.setUniqueId(user.getUniqueId());
            changed = true;
        }
        // The avatar checks look from both sides, so a null on either side counts as a difference.
        // A stored thumb that is non-null with a new value of null, or the reverse, both replace
        // the stored value.
        UrlModel avatarThumb = user.getAvatarThumb();
        if (mCurUser.getAvatarThumb() != null && !mCurUser.getAvatarThumb().equals(avatarThumb)
                || avatarThumb != null && !avatarThumb.equals(mCurUser.getAvatarThumb())) {
            mCurUser.setAvatarThumb(avatarThumb);
            changed = true;
        }
        UrlModel avatarMedium = user.getAvatarMedium();
        if (avatarMedium != null && !avatarMedium.equals(mCurUser.getAvatarMedium())
                || mCurUser.getAvatarMedium() != null && !mCurUser.getAvatarMedium().equals(avatarMedium)) {
            mCurUser.setAvatarMedium(avatarMedium);
            changed = true;
        }
        UrlModel avatarLarger = user.getAvatarLarger();
        if (avatarLarger != null && !avatarLarger.equals(mCurUser.getAvatarLarger())
                || mCurUser.getAvatarLarger() != null && !mCurUser.getAvatarLarger().equals(avatarLarger)) {
            mCurUser.setAvatarLarger(avatarLarger);
            changed = true;
        }
        boolean hideSearch = user.isHideSearch();
        if (mCurUser.isHideSearch() != hideSearch) {
            mCurUser.setHideSearch(hideSearch);
            changed = true;
        }
        boolean hideCity = user.isHideCity();
        if (mCurUser.isHideCity() != hideCity) {
            mCurUser.setHideCity(hideCity);
            changed = true;
        }
        String city = user.getCity();
        if (!TextUtils.equals(city, mCurUser.getCity())) {
            mCurUser.setCity(city);
            changed = true;
        }
        int constellation = user.getConstellation();
        if (constellation != mCurUser.getConstellation()) {
            mCurUser.setConstellation(constellation);
            changed = true;
        }
        String bindPhone = user.getBindPhone();
        if (!TextUtils.equals(bindPhone, mCurUser.getBindPhone())) {
            mCurUser.setBindPhone(bindPhone);
            changed = true;
        }
        long createTime = user.getCreateTime();
        if (createTime != mCurUser.getCreateTime()) {
            mCurUser.setCreateTime(createTime);
            changed = true;
        }
        boolean needRecommend = user.isNeedRecommend();
        if (needRecommend != mCurUser.isNeedRecommend()) {
            mCurUser.setNeedRecommend(needRecommend);
            changed = true;
        }
        String schoolName = user.getSchoolName();
        if (!TextUtils.equals(schoolName, mCurUser.getSchoolName())) {
            mCurUser.setSchoolName(schoolName);
            changed = true;
        }
        String schoolPoiId = user.getSchoolPoiId();
        if (!TextUtils.equals(schoolPoiId, mCurUser.getSchoolPoiId())) {
            mCurUser.setSchoolPoiId(schoolPoiId);
            changed = true;
        }
        int schoolType = user.getSchoolType();
        if (schoolType != mCurUser.getSchoolType()) {
            mCurUser.setSchoolType(schoolType);
            changed = true;
        }
        boolean bindedWeibo = user.isBindedWeibo();
        if (bindedWeibo != mCurUser.isBindedWeibo()) {
            mCurUser.setBindedWeibo(bindedWeibo);
            changed = true;
        }
        String weiboUrl = user.getWeiboUrl();
        if (!TextUtils.equals(weiboUrl, mCurUser.getWeiboUrl())) {
            mCurUser.setWeiboUrl(weiboUrl);
            changed = true;
        }
        String weiboNickname = user.getWeiboNickname();
        if (!TextUtils.equals(weiboNickname, mCurUser.getWeiboNickname())) {
            mCurUser.setWeiboNickname(weiboNickname);
            changed = true;
        }
        String weiboSchema = user.getWeiboSchema();
        if (!TextUtils.equals(weiboSchema, mCurUser.getWeiboSchema())) {
            mCurUser.setWeiboSchema(weiboSchema);
            changed = true;
        }
        boolean storyOpen = user.isStoryOpen();
        if (storyOpen != mCurUser.isStoryOpen()) {
            mCurUser.setStoryOpen(storyOpen);
            changed = true;
        }
        int verifyStatus = user.verifyStatus;
        if (verifyStatus != mCurUser.verifyStatus) {
            mCurUser.verifyStatus = verifyStatus;
            changed = true;
        }
        long authorityStatus = user.getAuthorityStatus();
        if (authorityStatus != mCurUser.getAuthorityStatus()) {
            mCurUser.setAuthorityStatus(authorityStatus);
            changed = true;
        }
        boolean withCommerceEntry = user.isWithCommerceEntry();
        if (withCommerceEntry != mCurUser.isWithCommerceEntry()) {
            mCurUser.setWithCommerceEntry(withCommerceEntry);
            changed = true;
        }
        int verificationType = user.getVerificationType();
        if (verificationType != mCurUser.getVerificationType()) {
            mCurUser.setVerificationType(verificationType);
            changed = true;
        }
        String enterpriseVerifyReason = user.getEnterpriseVerifyReason();
        if (!TextUtils.equals(enterpriseVerifyReason, mCurUser.getEnterpriseVerifyReason())) {
            mCurUser.setEnterpriseVerifyReason(enterpriseVerifyReason);
            changed = true;
        }
        int commerceUserLevel = user.getCommerceUserLevel();
        if (commerceUserLevel != mCurUser.getCommerceUserLevel()) {
            mCurUser.setCommerceUserLevel(commerceUserLevel);
            changed = true;
        }
        boolean starUseNewDownload = user.isStarUseNewDownload();
        if (starUseNewDownload != mCurUser.isStarUseNewDownload()) {
            mCurUser.setStarUseNewDownload(starUseNewDownload);
            changed = true;
        }
        // The follower detail list is always replaced and never marks a change, so a difference in
        // the list alone does not trigger the preference write below.
        List<FollowerDetail> followerDetailList = user.getFollowerDetailList();
        mCurUser.setFollowerDetailList(followerDetailList);
        int fansCount = user.getFansCount();
        if (fansCount != mCurUser.getFansCount()) {
            mCurUser.setFansCount(fansCount);
            changed = true;
        }
        int isSyncToutiao = user.getIsSyncToutiao() ? 1 : 0;
        if (isSyncToutiao != (mCurUser.getIsSyncToutiao() ? 1 : 0)) {
            mCurUser.setIsSyncToutiao(isSyncToutiao);
            changed = true;
        }
        // A null or empty incoming secUid is stored as an empty string rather than null.
        String secUid = user.getSecUid();
        if (!TextUtils.equals(secUid, mCurUser.getSecUid())) {
            mCurUser.setSecUid(TextUtils.isEmpty(secUid) ? "" : secUid);
            changed = true;
        }
        boolean teenUser = user.isTeenUser();
        if (teenUser != mCurUser.isTeenUser) {
            mCurUser.setTeenUser(teenUser);
            changed = true;
        }
        // roomId is copied on every merge without affecting the change flag.
        mCurUser.roomId = user.roomId;
        mIsUpdated = true;
        // Only a real difference triggers the full preference write and the main-thread
        // UserUpdateListener callback. That callback receives the pre-merge clone and the incoming
        // user rather than mCurUser.
        if (changed) {
            saveUser();
            notifyUserInfoUpdate(oldUser, user);
        }
        // UserInfoListeners run on every non-null merge, whether or not anything changed. They run
        // on the calling thread and receive mCurUser itself.
        for (WeakReference<UserInfoListener> reference : listeners) {
            if (reference.get() != null) {
                reference.get().onUserChanged(mCurUser);
            }
        }
    }

    /**
     * True when no merge has happened yet, when mLeaveTime is set and at least REFRESH_DURATION
     * has passed since it, or when the data was marked outdated. For example, mLeaveTime 1000 with
     * the clock at 181000 gives 180000, which meets the limit; with mLeaveTime -1, only the other
     * two conditions apply.
     */
    public boolean shouldRefresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138220);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !mIsUpdated || mLeaveTime >= 0L && System.currentTimeMillis() - mLeaveTime >= REFRESH_DURATION || mIsOutOfDate;
    }

    public boolean hasUpdated() {
        return mIsUpdated;
    }

    /**
     * Runs on the main looper for every result posted to mHandler. An Exception result returns
     * after error handling, so the success cases below never see one.
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 138228).isSupported) {
            return;
        }
        if (msg.obj instanceof Exception) {
            // A failed login query tells the live login callback. This happens for any exception
            // type, before the ApiException codes are examined.
            if (msg.what == MESSAGE_LOGIN_USER) {
                if (sLoginCallBack != null) {
                    ((LiveLoginCallback) sLoginCallBack).onLoginFailed();
                }
            }
            if (msg.obj instanceof ApiException) {
                switch (((ApiException) msg.obj).getErrorCode()) {
                    // Error code 8 runs the local logout and posts UserInfoChangedEvent on
                    // EventBus.
                    case 8:
                        logout();
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        break;
                    // Code 9 sets the ban in memory only and records it through TerminalMonitor
                    // and GuideTracker. It then starts the account logout, whose completion
                    // arrives in onAccountRefresh.
                    case 9:
                        //用户被封号
                        isBanned = true;
                        TerminalMonitor.monitorCommonLog("aweme_user_logout", "", LogParamsBuilder.newBuilder()
                                .put("errorDesc", "user_banned").build());
                        GuideTracker.getInstance().track("user_banned", "", false, "user_login_out");

                        doLogout();

                        break;
                }
            }
            return;
        }
        // MESSAGE_USER also covers updateUserInfo and queryUserWithId results when they were given
        // mHandler, and the cast assumes msg.obj is a User.
        switch (msg.what) {
            case MESSAGE_USER:
                isBanned = false;
                updateCurUser((User) msg.obj);
                break;
            case MESSAGE_CHECK_IN:
                handleCheckUser(msg);
                break;
            case MESSAGE_REGISTER_NOTICE:
                handleRegisterNotice(msg);
                break;
            case MESSAGE_UPLOAD_CONTACTS:
                handleUploadContacts(msg);
                break;
            case MESSAGE_LOGIN_USER:
                queryUserSync((User) msg.obj);
                break;
            // Codes without a case, such as the single-field update codes, are ignored.
            default:
                break;
        }
    }

    private void handleCheckUser(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 138207).isSupported) {
            return;
        }
        if (msg.obj instanceof ApiException) {
            if (((ApiException) msg.obj).getErrorCode() == 9) {
                isBanned = true;
            }
        }
    }

    public void uploadContacts() {
    }

    private void handleUploadContacts(Message msg) {
    }

    public void uploadContacts(Handler handler, int uploadType) {
    }

    /**
     * Posts login_type, plus phone_number only when it is non-empty, to the register-notice
     * endpoint. The reply goes to mHandler as MESSAGE_REGISTER_NOTICE.
     */
    public void registerNotice(final String phoneNumber, final int loginType) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, new Integer(loginType)}, this, changeQuickRedirect, false, 138193).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(mHandler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws HttpException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138143);
                if (result.isSupported) {
                    return result.result;
                }
                List<NameValuePair> params = new ArrayList<>();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    params.add(new NameValuePair("phone_number", phoneNumber));
                }
                params.add(new NameValuePair("login_type", String.valueOf(loginType)));
                return ApiClient.postObject("https://api.example/app/v1/friend/register/notice/", params, null, null);
            }
        }, MESSAGE_REGISTER_NOTICE);
    }

    private void handleRegisterNotice(Message msg) {
    }

    /**
     * The reply goes to mHandler as MESSAGE_CHECK_IN, so an ApiException reply goes through the
     * shared error path for codes 8 and 9.
     */
    public void checkIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138216).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(mHandler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138153);
                if (result.isSupported) {
                    return result.result;
                }
                return ApiClient.getObjectSimple("https://api.example/app/v1/check/in/", null, null);
            }
        }, MESSAGE_CHECK_IN);
    }

    /**
     * Persists only IS_USER_LOGIN from mIsLogin and leaves the other saved fields unchanged.
     */
    public void saveLoginInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138223).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
        edit.putBoolean(IS_USER_LOGIN, mIsLogin);

        SharedPrefsEditorCompat.apply(edit);
    }

    public boolean isBanned() {
        return isBanned;
    }

    /**
     * Updates the ban flag and prompt, and writes both keys together only if either one changed.
     * Prompts are compared with StringUtils.equal, so passing the same text twice writes nothing.
     */
    public void setBanned(boolean val, String prompt) {
        if (PatchProxy.proxy(new Object[]{new Byte(val ? (byte) 1 : (byte) 0), prompt}, this, changeQuickRedirect, false, 138165).isSupported) {
            return;
        }
        boolean change = false;
        if (isBanned != val) {
            isBanned = val;
            change = true;
        }

        if (!StringUtils.equal(mBannedPrompt, prompt)) {
            mBannedPrompt = prompt;
            change = true;
        }

        if (change) {
            SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences("aweme_user", 0).edit();
            edit.putBoolean(USER_BANNED, isBanned);
            edit.putString(USER_BANNED_PROMPT, prompt);
            SharedPrefsEditorCompat.apply(edit);
        }
    }

    /**
     * Clears the flag in memory only; the USER_BANNED entry stays in preferences until setBanned
     * or clearUser changes it.
     */
    public void clearBannedStated() {
        this.isBanned = false;
    }

    /**
     * Start of the timed refresh window in milliseconds, as read by shouldRefresh; passing -1
     * turns that check off.
     */
    public void updateLeaveTime(long leaveTime) {
        this.mLeaveTime = leaveTime;
    }

    public String getBannedPrompt() {
        return mBannedPrompt;
    }

    /**
     * Passing true makes shouldRefresh report a refresh until the next merge or setCurUser.
     */
    public void userDataOutdate(boolean isOutdate) {
        this.mIsOutOfDate = isOutdate;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    /**
     * Changes the flag and persists it at once. It does not notify UserChangeCallbacks;
     * queryUserSync and logout do that themselves.
     */
    public void setLogin(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                138168).isSupported) {
            return;
        }
        mIsLogin = isLogin;
        saveLoginInfo();
    }

    /**
     * Returns true when there is no current user. Otherwise it compares createTime with
     * NEW_USER_DIVIDE_TIME, so a reset user with createTime 0 also counts as old.
     */
    public boolean isOldUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138229);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mCurUser != null) {
            return mCurUser.getCreateTime() < NEW_USER_DIVIDE_TIME;
        }
        return true;
    }

    /**
     * While the stored uid is null or empty, as after clearUser, this falls back to
     * AccountListeners' userId as decimal text. mCurUser must be non-null.
     */
    public String getCurUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138221);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(mCurUser.getUid()) ? String.valueOf(AccountListeners.getInstance().userId) : mCurUser.getUid();
    }

    public boolean isWithCommerceEntry() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138160);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mCurUser != null && mCurUser.isWithCommerceEntry();
    }

    /**
     * Duplicates are ignored, and each listener is held strongly until removeUserChangeListener
     * removes it.
     */
    public void addUserChangeListener(UserUpdateListener userUpdateListener) {
        if (PatchProxy.proxy(new Object[]{userUpdateListener}, this, changeQuickRedirect, false, 138209).isSupported) {
            return;
        }
        if (!userChangeListeners.contains(userUpdateListener)) {
            userChangeListeners.add(userUpdateListener);
        }
    }

    public void removeUserChangeListener(UserUpdateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 138195).isSupported) {
            return;
        }
        userChangeListeners.remove(listener);
    }

    /**
     * Defers the callbacks to the main thread. It iterates a copy of userChangeListeners, so a
     * listener can add or remove listeners during its callback without disturbing the loop.
     */
    private void notifyUserInfoUpdate(final User oldUser, final User newUser) {
        if (PatchProxy.proxy(new Object[]{oldUser, newUser}, this, changeQuickRedirect, false, 138197).isSupported) {
            return;
        }
        Logger.d("Account", "notify user update ${oldUser?.uid} ${newUser.uid}");
        MainThreadExecutor.execute(() -> {
            if (PatchProxy.proxy(new Object[]{oldUser, newUser}, this, changeQuickRedirect, false, 138171).isSupported) {
                return;
            }
            List<UserUpdateListener> list = new ArrayList<UserUpdateListener>(userChangeListeners);
            for (UserUpdateListener listener : list) {
                listener.onUserUpdate(oldUser, newUser);
            }
        });
    }

    /**
     * Fetches a profile by id; for example, id 42 becomes the path segment 42. The result is
     * tagged MESSAGE_USER, so passing mHandler here would merge that user into mCurUser.
     */
    public void queryUserWithId(Handler handler, long userId) {
        if (PatchProxy.proxy(new Object[]{handler, new Long(userId)}, this, changeQuickRedirect, false, 138217).isSupported) {
            return;
        }
        // The id is put into the path with Locale.US, so %d always yields ASCII digits.
        queryUser(handler, String.format(Locale.US, "https://api.example/app/v1/user/%d/", Long.valueOf(userId)), MESSAGE_USER);
    }

    /**
     * Blanks mCurUser in place, so anyone holding the reference from getCurUser sees the empty
     * values. Allow status returns to 1, matching createUser's default. Fields outside this list,
     * such as city and story count, keep their values, and the method ends by setting
     * SharePrefCache's user entry to false.
     */
    private void resetUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138182).isSupported) {
            return;
        }
        mIsUpdated = false;
        mIsOutOfDate = false;
        mLeaveTime = -1L;
        mCurUser.setUid("");
        mCurUser.setShortId("");
        mCurUser.setNickname("");
        mCurUser.setGender(0);
        mCurUser.setSignature("");
        mCurUser.setAvatarLarger(null);
        mCurUser.setAvatarThumb(null);
        mCurUser.setAvatarMedium(null);
        mCurUser.setVerified(false);
        mCurUser.setFollowStatus(0);
        mCurUser.setAwemeCount(0);
        mCurUser.setFollowingCount(0);
        mCurUser.setFollowerCount(0);
        mCurUser.setTotalFavorited(0L);
        mCurUser.setFavoritingCount(0);
        mCurUser.setBirthday("");
        mCurUser.setRegisterStatus(0);
        mCurUser.setAllowStatus(1);
        mCurUser.setThirdName("");
        mCurUser.setHideSearch(false);
        mCurUser.setWeiboVerify("");
        mCurUser.setCustomVerify("");
        mCurUser.setUniqueId("");
        mCurUser.setCommerceUserLevel(0);
        mCurUser.setBindPhone("");
        mCurUser.setCreateTime(0L);
        mCurUser.setBindedWeibo(false);
        mCurUser.setWeiboNickname("");
        mCurUser.setWeiboUrl("");
        mCurUser.setWeiboSchema("");
        mCurUser.setSchoolName("");
        mCurUser.setAuthorityStatus(0L);
        mCurUser.setWithCommerceEntry(false);
        mCurUser.setVerificationType(0);
        mCurUser.setEnterpriseVerifyReason("");
        mCurUser.setFansCount(0);
        mCurUser.setFollowerDetailList(null);
        SharePrefCache.inst().getUserEntry().setCache(Boolean.FALSE);
    }

    /**
     * Returns an empty string when there is no current user; otherwise it returns
     * User.getVerifyInfo.
     */
    public String getVerifyInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138198);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mCurUser == null) {
            return "";
        }
        return mCurUser.getVerifyInfo();
    }

    /**
     * Returns 0 when there is no current user.
     */
    public int getVerifyStatus() {
        return (null == mCurUser) ? 0 : mCurUser.verifyStatus;
    }

    /**
     * Appends each map entry to the bind URL through UrlBuilder, then queries it under
     * MESSAGE_QUERY_WEIBO_INFO. params must be non-null.
     */
    public void queryUserWeiboInfo(Handler handler, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{handler, params}, this, changeQuickRedirect, false, 138224).isSupported) {
            return;
        }
        UrlBuilder builder = new UrlBuilder("https://api.example/app/v1/weibo/bind/");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addString(entry.getKey(), entry.getValue());
        }
        queryUserWeiboInfo(handler, builder.toString(), MESSAGE_QUERY_WEIBO_INFO);
    }

    /**
     * Sends the bind flag as "1" or "0" under WEIBO_BIND_STATUS with
     * MESSAGE_WEIBO_BIND_STATUS_UPDATE. The local flag is not changed here.
     */
    public void syncWeiboBindStatus(Handler handler, boolean isBind) {
        if (PatchProxy.proxy(new Object[]{handler, new Byte(isBind ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                138230).isSupported) {
            return;
        }
        update(handler, WEIBO_BIND_STATUS, String.valueOf(isBind ? 1 : 0), MESSAGE_WEIBO_BIND_STATUS_UPDATE);
    }

    /**
     * Blocks the worker thread on the future's get until the teen profile arrives.
     * ExecutionException and InterruptedException from get propagate out of call.
     */
    private void queryTeenUser(final Handler handler, final int msgWhat) {
        if (PatchProxy.proxy(new Object[]{handler, new Integer(msgWhat)}, this, changeQuickRedirect, false, 138210).isSupported) {
            return;
        }
        Logger.d("UserManager", "query teen user");

        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws ExecutionException, InterruptedException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138151);
                if (result.isSupported) {
                    return result.result;
                }
                UserResponse userResponse = TeenProfileApi.instance.api().getTeenProfile().get();
                User user = userResponse.getUser();
                // updateCurUser copies isTeenUser from the fetched user, so setting it here turns
                // the stored flag on after a teen fetch is merged.
                user.isTeenUser = true;
                return user;
            }
        }, msgWhat);
    }

    /**
     * Static, so a registration is shared by every manager instance, and duplicates are ignored.
     */
    public static void registerCurrentUserUpdateListener(final UserChangeCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 138204).isSupported) {
            return;
        }
        if (!userChangedCallbacks.contains(callback)) {
            userChangedCallbacks.add(callback);
        }
    }

    public static void unRegisterCurrentUserUpdateListener(final UserChangeCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 138199).isSupported) {
            return;
        }
        if (userChangedCallbacks.contains(callback)) {
            userChangedCallbacks.remove(callback);
        }
    }

    /**
     * Calls each registered callback in order on the calling thread. logout passes false and
     * queryUserSync passes true.
     */
    private void notifyLoginStatusChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 138201).isSupported) {
            return;
        }
        for (UserChangeCallback callback : userChangedCallbacks) {
            callback.onLoginStatusChanged(isLogin);
        }
    }

    /**
     * Wraps the listener in a WeakReference without checking for duplicates, so adding it twice
     * makes it fire twice per merge. The entry simply stops firing once the listener is collected.
     */
    public void addListener(UserInfoListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 138172).isSupported) {
            return;
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Works like queryUser's worker but fetches through UserQueryApi.fetchUserWeiboInfo; handleMsg
     * has no success case for its message code.
     */
    private void queryUserWeiboInfo(final Handler handler, final String url, final int msg) {
        if (PatchProxy.proxy(new Object[]{handler, url, new Integer(msg)}, this, changeQuickRedirect, false, 138186).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138149);
                if (result.isSupported) {
                    return result.result;
                }
                return UserQueryApi.fetchUserWeiboInfo(url);
            }
        }, msg);
    }

    /**
     * Completion of doLogout. The listener is removed first, so this fires once per doLogout. When
     * reLogin is true, it runs the local logout, posts UserInfoChangedEvent and starts
     * CarPlayMainActivity.
     */
    @Override
    public void onAccountRefresh(boolean reLogin, int failCount) {
        if (PatchProxy.proxy(new Object[]{new Byte(reLogin ? (byte) 1 : (byte) 0), new Integer(failCount)}, this,
                changeQuickRedirect, false, 138180).isSupported) {
            return;
        }
        AccountListeners.getInstance().removeListener(this);
        if (reLogin) {
            UserManager.inst().logout();
            EventBus.getDefault().post(new UserInfoChangedEvent());
            // With no current activity, nothing is started, although the local logout above has
            // already happened.
            Intent intent = new Intent(GlobalContext.getContext(), CarPlayMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity currentActivity = AwemeApplication.getInstance().getCurrentActivity();
            if (null != currentActivity) {
                currentActivity.startActivity(intent);
            }
        }
    }
}
