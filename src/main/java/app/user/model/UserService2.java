package app.user.model;

import app.live.room.InteractionViewModel;
import app.user.model2.GradeHolder;
import app.user.model2.RoomAdmin;
import app.user.model2.UserInfo;

import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;

import app.events.EventBus;
import app.live.seat.UserFollowEvent;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.Single;
import com.bytedance.android.live.network.response.ExtraResponse;

import io.reactivex.Observable;
import com.bytedance.android.livesdk.user.UserApi;
import follow.state.FollowInfo2;
import app.follow.FollowManager;
import live.util2.LiveUtils;

/**
 * The host's account service as the live room sees it: whether someone is signed in and the id
 * of the signed-in user.
 */
public interface UserService2 {

    /** True while a user is signed in to the host app. */
    boolean isLogin();

    /** The signed-in user's id, 0 when nobody is signed in. */
    long getCurrentUserId();

    default String getUserIdString(long userId) {
        return String.valueOf(userId);
    }

    /** The signed-in user, null when nobody is signed in. */
    UserInfo getCurrentUser();

    /** True when the signed-in user is an admin of the room shown. */
    boolean isAdmin();

    /** The signed-in user now and again after each change of it, until disposed. */
    Observable<UserInfo> observeCurrentUser();

    /**
     * Each later change of the signed-in user: Login when someone signs in, Logout when they sign
     * out, else Update; with the user after the change (null once signed out). Until disposed.
     */
    Flowable<GradeHolder> observeCurrentUserChanges();

    /**
     * Asks the host to sign a user in, with the prompt and log fields of params; emits the
     * signed-in user once the host reports success, or the host's error.
     */
    Observable<UserInfo> loadCurrentUser(Context context, GiftViewModelManager params);

    /** True when the host forbids the signed-in user the given operation (e.g. commenting). */
    boolean interceptOperation(String operation);

    /** The sec id the server knows the user by, empty when the host has none for that user id. */
    String signature(long userId);

    default Observable<FollowInfo> observeFollowState(long userId) {
        return EventBus.getInstance().observeMain(UserFollowEvent.class)
                .filter(event -> event.getUserId() == userId)
                .map(event -> {
                    FollowInfo info = new FollowInfo();
                    info.setFollowStatus(event.getFollow() ? 1L : 0L);
                    return info;
                });
    }

    /** Every follow change of the signed-in user, as FollowInfo2 with the followed user's id in anchorId. */
    default Observable<FollowInfo2> observeFollowState() {
        return EventBus.getInstance().observeMain(UserFollowEvent.class)
                .map(event -> {
                    FollowInfo2 info = new FollowInfo2();
                    info.anchorId = event.getUserId();
                    info.followStatus = event.getFollow() ? 1 : 0;
                    info.followed = event.getFollow();
                    return info;
                });
    }

    /** The user's follow state at each change (as observeFollowState), as queryUser gives it. */
    default Observable<FollowInfo2> observeUserRooms(long userId) {
        return observeFollowState(userId)
                .map(followInfo -> {
                    FollowInfo2 info = new FollowInfo2();
                    info.anchorId = userId;
                    info.followStatus = (int) followInfo.getFollowStatus();
                    info.followed = info.followStatus != 0;
                    return info;
                });
    }

    default Observable<FollowInfo2> queryUser(ExtendedRequest request) {
        long userId = request.id;
        return LiveUtils.createApi(UserApi.class).queryUser(userId, 2L, signature(userId))
                .toObservable()
                .map(response -> {
                    FollowInfo2 info = new FollowInfo2();
                    info.anchorId = userId;
                    User user = response.data;
                    if (user != null) {
                        info.name = user.getNickName();
                        FollowInfo followInfo = user.getFollowInfo();
                        if (followInfo != null) {
                            info.followStatus = (int) followInfo.getFollowStatus();
                        }
                        info.followed = info.followStatus != 0;
                    }
                    return info;
                });
    }

    /**
     * Follows the request's user (id). The callers (profile card, link follow guide) pass the room id
     * as timeoutMs, the request page as subtitle and the event source (enter_from) as url; the link
     * follow guide passes the user's sec id as name.
     */
    default Observable<FollowInfo2> follow(ExtendedRequest request) {
        String secUid = secUidOf(request);
        return FollowManager.getInstance().follow(request.id, request.timeoutMs, secUid,
                request.subtitle != null ? request.subtitle : "", request.url != null ? request.url : "");
    }

    /**
     * Follows the request's user (id) from a page: the callers (user info card, mic room anchor info)
     * pass the room id as timeoutMs, the event source (log_enter_live_source) as the request's
     * subtitle and the request page as the page title (setTitle).
     */
    default Observable<FollowInfo2> observeRequest(RippleView request) {
        String enterFrom = ((ExtendedRequest) request).subtitle;
        return FollowManager.getInstance().follow(request.id, request.timeoutMs, secUidOf(request),
                request.title != null ? request.title : "", enterFrom != null ? enterFrom : "");
    }

    /** The user (id) as the server has it, with its follow info. */
    default Single<ExtraResponse<User, User.Extra>> fetchUserById(long userId) {
        return LiveUtils.createApi(UserApi.class).queryUser(userId, 2L, signature(userId));
    }

    /** The request's sec id (name) when it carries one, else the one the host has for its user id. */
    private String secUidOf(BaseRequest request) {
        if (request.name != null && !request.name.isEmpty()) {
            return request.name;
        }
        String secUid = signature(request.id);
        return secUid != null ? secUid : "";
    }

    /**
     * Follows the request's user (id) from an activity: the caller (the room's follow presenter)
     * passes the room id as label; its follow source (type) and anchor id (timeoutMs) have no field
     * in the follow request.
     */
    default Observable<FollowInfo2> follow(ActivityRequest request) {
        long roomId = 0;
        try {
            roomId = Long.parseLong(request.label);
        } catch (NumberFormatException e) {
            // not a room id: followed from no room (0)
        }
        return FollowManager.getInstance().follow(request.id, roomId, secUidOf(request), "", "");
    }

    /** The user that the query params name (target_uid, sec_target_uid, ...), with the lookup's extra. */
    default Single<ExtraResponse<User, User.Extra>> queryUser(java.util.HashMap<String, String> params) {
        return LiveUtils.createApi(UserApi.class).queryUser(params);
    }

    /** Unfollows the request's user (id); the callers pass the room id as timeoutMs. */
    default Observable<FollowInfo2> unfollow(ActivityRequest request) {
        return FollowManager.getInstance().unfollow(request.id, request.timeoutMs, secUidOf(request));
    }

    /** The follow state after each follow or unfollow done through FollowManager, until disposed. */
    default Observable<FollowInfo2> followChanges() {
        return FollowManager.getInstance().getFollowChanges();
    }

    /** The request this service has pending, null when it holds none. */
    default io.reactivex.disposables.Disposable getDisposable() {
        return null;
    }

    default boolean isOutOfDate() {
        return false;
    }

    /** Takes the signed-in user's attributes in the current room (admin, muted) as the room reports them. */
    default void updateUserAttr(RoomAdmin roomAdmin) {
    }

    default boolean isBlockAnonymous() {
        return !isLogin();
    }

    /**
     * True when the signed-in user may operate the link guests of the talk room (invite, permit,
     * silence, disconnect): a room admin holding admin privilege 7 (AdminPermission.CONNECT_MIC).
     * As for the pin privilege, the room's user is read first, then the host's current user.
     */
    default boolean hasOperatePermission() {
        InteractionViewModel viewModel = InteractionViewModel.getOrCreate();
        User roomUser = viewModel != null ? viewModel.getUser().getValue() : null;
        RoomAdmin userAttr;
        if (roomUser != null) {
            userAttr = roomUser.getUserAttr();
        } else {
            UserInfo current = getCurrentUser();
            userAttr = current != null ? current.getUserAttr() : null;
        }
        return userAttr != null && userAttr.isAdmin() && userAttr.adminPrivileges != null
                && userAttr.adminPrivileges.contains(7);
    }
}
