/*
 * Answers the live module's questions about the current user by reading UserManager. It turns
 * UserManager's login-change callbacks into before-and-after user updates for registered
 * listeners. The map ties each listener to the callback made for it, so unregistering can find and
 * detach that same callback. User search returns made-up results built from the current user
 * rather than a real search. Many other methods are empty or return fixed values. Each proxied
 * method first asks PatchProxy and returns the proxy's result when the proxy reports the call
 * supported.
 */
package app.live.bridge2;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livehostapi.platform.IHostUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.ads.guide.LoginHelper;
import app.live.room.config.LiveSearchUserResponse;
import app.livehost.user.FollowStatusListener;
import app.livehost.user.LivePermissionListener;
import app.livehost.user.PermissionResultCallback;
import app.livehost.user.UnfollowCallback;
import user.callback.UserUpdateListener;
import app.sdk.live.kit.user.state.callback.UserChangeCallback;
import app.user.model2.EmptyGrade;
import app.user.model2.OnItemsLoaded;
import app.user.model2.UserInfo;

import io.reactivex.Observable;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class UserHostImpl implements IHostUser {
    /**
     * Checked by every proxied method in this class before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The login-change callbacks registered with UserManager for each listener. */
    private final Map<UserUpdateListener, UserChangeCallback> userUpdateCallbacks = new ConcurrentHashMap<>();

    @Override
    public void observeAndUpdateActiveStatus(Fragment fragment, ImageView imageView, EmptyGrade emptyGrade) {
    }

    @Override
    public void updateUser(UserInfo userInfo) {
    }

    @Override
    public String getBindPhoneNumber() {
        // A constant string is returned whatever the user's real binding state is.
        return "1";
    }

    @Override
    public void registerFollowStatusListener(FollowStatusListener followStatusListener) {
    }

    @Override
    public void onFollowStatusChanged(int followStatus, long userId) {
    }

    @Override
    public void unRegisterFollowStatusListener(FollowStatusListener followStatusListener) {
    }

    @Override
    public Observable<LiveSearchUserResponse> searchUserList(long roomId, String keyword, int count, int offset, int searchType, int source, String extra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(roomId), keyword, new Integer(count), new Integer(offset), new Integer(searchType), new Integer(source), extra}, this, changeQuickRedirect, false, 12603);
        if (proxy.isSupported) {
            return (Observable<LiveSearchUserResponse>) proxy.result;
        }
        // Mock results: copies of the current user with random follow stats.
        ArrayList arrayList = new ArrayList();
        // A count of zero or less skips the loop and yields an empty list. Each pass calls
        // getCurUser, which builds a new User object, so the items are separate objects carrying
        // the same id, secUid and nickname. nextLong with an exclusive upper bound gives follower
        // counts 0 to 99999, following counts 0 to 99 and a follow status of 0, 1 or 2.
        for (int index = 0; index < count; index++) {
            User user = (User) getCurUser();
            FollowInfo followInfo = new FollowInfo();
            followInfo.setFollowerCount(Random.Default.nextLong(0L, 100000L));
            followInfo.setFollowingCount(Random.Default.nextLong(0L, 100L));
            followInfo.setFollowStatus(Random.Default.nextLong(0L, 3L));
            user.setFollowInfo(followInfo);
            arrayList.add(user);
        }
        // The single response is emitted 500 ms after subscription, and it echoes the keyword
        // back. The roomId, offset, searchType, source and extra arguments play no part in the
        // result.
        return Observable.just(new LiveSearchUserResponse(0, "virtualenv", 1, arrayList, 0L, false, keyword)).delay(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void requestLivePermission(LivePermissionListener livePermissionListener) {
    }

    @Override
    public void unFollowWithConfirm(Activity activity, int source, long userId, UnfollowCallback unfollowCallback) {
        // The callback sends the unfollow request itself. No confirmation is shown before it.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(source), new Long(userId), unfollowCallback}, this, changeQuickRedirect, false, 12600).isSupported) {
            return;
        }
        // A null callback throws a NullPointerException here.
        unfollowCallback.requestUnFollowNory();
    }

    @Override
    public void login(FragmentActivity fragmentActivity, PermissionResultCallback permissionResultCallback, String platform, String enterFrom, int requestCode, String title, String enterMethod, String actionType) {
        if (PatchProxy.proxy(new Object[]{fragmentActivity, permissionResultCallback, platform, enterFrom, new Integer(requestCode), title, enterMethod, actionType}, this, changeQuickRedirect, false, 12596).isSupported) {
            return;
        }
        // Replaces the static login callback with an empty anonymous one. The previous callback is
        // dropped for every caller, not just this one.
        UserManager.sLoginCallBack = new UserManager.LoginCallback() {
        };
        // Only the mode and the two page names are passed on. The activity, result callback and
        // the other login arguments are not used past the proxy check.
        LoginHelper.setPages(LoginHelper.Mode.NO_TTS, new String[]{"enter_live", "page_live"});
    }

    @Override
    public void registerCurrentUserUpdateListener(UserUpdateListener userUpdateListener) {
        if (PatchProxy.proxy(new Object[]{userUpdateListener}, this, changeQuickRedirect, false, 12598).isSupported) {
            return;
        }
        // UserManager tells login changes; the listener gets the user before and after each.
        UserChangeCallback callback = new UserChangeCallback() {
            // The user captured at registration time is the first "old" value. If the login state
            // changes before any callback fires, the first update reports the user seen at
            // registration.
            private com.ss.android.ugc.aweme.profile.model.User last = UserManager.inst().getCurUser();

            @Override
            public void onLoginStatusChanged(boolean isLogin) {
                // The old value is saved before last is refreshed, so the listener receives the
                // previous and the new user in that order. Swapping these lines would make both
                // arguments the same user.
                com.ss.android.ugc.aweme.profile.model.User old = last;
                last = UserManager.inst().getCurUser();
                userUpdateListener.onUserUpdate(old, last);
            }
        };
        // The callback is stored before UserManager sees it, so unregistering can always find it
        // once registration has completed.
        userUpdateCallbacks.put(userUpdateListener, callback);
        UserManager.registerCurrentUserUpdateListener(callback);
    }

    @Override
    public void unRegisterCurrentUserUpdateListener(UserUpdateListener userUpdateListener) {
        if (PatchProxy.proxy(new Object[]{userUpdateListener}, this, changeQuickRedirect, false, 12602).isSupported) {
            return;
        }
        // Removing the entry first means a second unregister finds null and does nothing. A
        // listener that was never registered also finds null and does nothing.
        UserChangeCallback callback = userUpdateCallbacks.remove(userUpdateListener);
        if (callback != null) {
            UserManager.unRegisterCurrentUserUpdateListener(callback);
        }
    }

    @Override
    public UserInfo getCurUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12601);
        if (proxy.isSupported) {
            return (UserInfo) proxy.result;
        }
        // The live-SDK User is filled from three separate reads: the id through getCurUserId and
        // the secUid and nickname straight from UserManager's current user. Other fields keep
        // their defaults.
        User user = new User();
        user.setId(getCurUserId());
        user.setSecUid(UserManager.inst().getCurUser().getSecUid());
        user.setNickName(UserManager.inst().getCurUser().getNickname());
        return user;
    }

    @Override
    public long getCurUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12599);
        // UserManager's id is a string and is parsed here. An id that is not a decimal long makes
        // parseLong throw a NumberFormatException.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : Long.parseLong(UserManager.inst().getCurUserId());
    }

    @Override
    public int getUidContactPermissionState() {
        return 0;
    }

    @Override
    public boolean hasLivePermission() {
        return false;
    }

    @Override
    public void setRoomAttrsAdminFlag(int adminFlag) {
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12604);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : UserManager.inst().isLogin();
    }

    @Override
    public boolean interceptOperation(String operation) {
        return false;
    }

    @Override
    public void markAsOutOfDate(boolean outOfDate) {
    }

    @Override
    public void loadRecentContact(int count, OnItemsLoaded onItemsLoaded) {
        if (PatchProxy.proxy(new Object[]{new Integer(count), onItemsLoaded}, this, changeQuickRedirect, false, 12597).isSupported) {
            return;
        }
        // An empty list is delivered at once, whatever count was asked for.
        onItemsLoaded.onItemsLoaded(new ArrayList());
    }

    @Override
    public void fetchActiveStatusList(Fragment fragment, List<EmptyGrade> list) {
    }
}
