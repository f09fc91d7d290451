/*
 * Declares, as a Marker, the user calls the live SDK makes on the host. Plain getters answer at
 * once. Sign-in, unfollow, live permission and recent contacts report later through the callback
 * passed in, and the user search returns an RxJava Observable. User-update and follow-status
 * listeners each have a register and unregister call.
 */
package com.bytedance.android.livehostapi.platform;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.live.Marker;
import app.live.room.config.LiveSearchUserResponse;
import app.livehost.user.FollowStatusListener;
import app.livehost.user.LivePermissionListener;
import app.livehost.user.PermissionResultCallback;
import app.livehost.user.UnfollowCallback;
import app.user.model2.EmptyGrade;
import app.user.model2.OnItemsLoaded;
import app.user.model2.UserInfo;
import io.reactivex.Observable;
import user.callback.UserUpdateListener;

/**
 * The host's account as the live SDK uses it: the signed-in user, sign-in, follow state and the
 * user search. The host registers its implementation (app.live.bridge2.UserHostImpl) under this
 * type.
 */
public interface IHostUser extends Marker {
    UserInfo getCurUser();

    long getCurUserId();

    boolean isLogin();

    /**
     * Returns nothing; the sign-in result arrives only through callback.
     */
    void login(FragmentActivity activity, PermissionResultCallback callback, String platform, String enterFrom, int requestCode, String title, String enterMethod, String actionType);

    void updateUser(UserInfo user);

    void markAsOutOfDate(boolean outOfDate);

    String getBindPhoneNumber();

    void registerCurrentUserUpdateListener(UserUpdateListener listener);

    void unRegisterCurrentUserUpdateListener(UserUpdateListener listener);

    void registerFollowStatusListener(FollowStatusListener listener);

    void unRegisterFollowStatusListener(FollowStatusListener listener);

    /**
     * Unlike the listener pair above it, this call carries one change itself: the new follow
     * status for userId.
     */
    void onFollowStatusChanged(int followStatus, long userId);

    void unFollowWithConfirm(Activity activity, int source, long userId, UnfollowCallback callback);

    /**
     * count and offset are separate arguments, so a caller asks for one slice at a time and
     * subscribes to the Observable for the LiveSearchUserResponse.
     */
    Observable<LiveSearchUserResponse> searchUserList(long roomId, String keyword, int count, int offset, int searchType, int source, String extra);

    boolean hasLivePermission();

    void requestLivePermission(LivePermissionListener listener);

    int getUidContactPermissionState();

    void setRoomAttrsAdminFlag(int adminFlag);

    boolean interceptOperation(String operation);

    void loadRecentContact(int count, OnItemsLoaded onItemsLoaded);

    /**
     * Takes one user with an ImageView to keep updated, while fetchActiveStatusList below takes a
     * list and no view; both are tied to a Fragment.
     */
    void observeAndUpdateActiveStatus(Fragment fragment, ImageView imageView, EmptyGrade user);

    void fetchActiveStatusList(Fragment fragment, List<EmptyGrade> users);
}
