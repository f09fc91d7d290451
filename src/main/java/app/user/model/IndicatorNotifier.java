/*
 * Declares the contract for current-user session state and user lookups. Streams of changes come
 * back as Flowable or Observable, one-shot fetches by id, id and name, or a parameter map come
 * back as Single, and plain getters answer current-user id, object, name and login state at once.
 * isOutOfDate and markAsOutOfDate read and write one staleness flag. loadCurrentUser takes a
 * GiftViewModelManager, whose label field names the page asking for sign-in. The four observe
 * methods taking request objects each take a different request type and all emit FollowInfo2.
 */
package app.user.model;

import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.android.live.base.model.user.User;

import app.network.api.n.ApiResponse2;
import app.user.model2.GradeHolder;
import app.user.model2.RoomAdmin;
import app.user.model2.UserInfo;
import follow.state.FollowInfo2;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

public interface IndicatorNotifier {
  Flowable<GradeHolder> observeCurrentUserChanges();

  Single<ApiResponse2<User, User.b>> fetchUserById(long userId);

  Single<ApiResponse2<User, User.b>> fetchUserByIdAndName(long userId, String name);

  Single<ApiResponse2<User, User.b>> fetchUsersByParams(HashMap<String, String> params);

  Observable<FollowInfo2> observeUserRooms(long userId);

  Observable<FollowInfo2> observeRooms();

  boolean isOutOfDate();

  /**
   * Writes the flag that isOutOfDate reads back.
   */
  void markAsOutOfDate(boolean outOfDate);

  boolean isCurrentUserSynced();

  /**
   * The second argument is built with GiftViewModelManager.newBuilder(), so any of its fields left
   * unset arrive as "" or 0.
   */
  Observable<UserInfo> loadCurrentUser(Context context, GiftViewModelManager carGiftSender);

  boolean dispatchEvent(RedPacketInfo event);

  boolean isLogin();

  Single<UserInfo> fetchCurrentUser();

  long getCurrentUserId();

  UserInfo getCurrentUser();

  void saveUser(FollowInfo2 userInfo);

  String getUserName(long userId);

  Observable<UserInfo> observeCurrentUser();

  void setCurrentUser(UserInfo userInfo);

  void setRoomAttrsAdminFlag(int flag);

  void updateUserAttr(RoomAdmin roomAdmin);

  /**
   * The eight arguments are title, click listener, Context, confirm and cancel button texts, a
   * duration, whether the dialog can be cancelled, and a cancel listener, in that order.
   */
  void showConfirmDialog(String title, DialogInterface.OnClickListener onClickListener, Context context, String confirmText, String cancelText, long duration, boolean cancelable, DialogInterface.OnCancelListener onCancelListener);

  Observable<FollowInfo2> observeRoomsByFilter(ActivityRequest request);

  Observable<FollowInfo2> observeBaseRequest(CropCallback request);

  Observable<FollowInfo2> observeRequest(RippleView request);

  Observable<FollowInfo2> observeRoomsByQuery(ActivityUrlRequest request);
}
