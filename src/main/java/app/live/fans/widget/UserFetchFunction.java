/*
 * RxJava Function that ignores the incoming UserInfo and returns the follow Observable from
 * UserRepository.fetchUser. It uses the repository, activity, user id and start callback captured
 * at construction, so it can be chained after a user load to follow that user.
 */
package app.live.fans.widget;

import android.app.Activity;

import follow.state.FollowInfo2;
import app.user.model2.UserInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UserFetchFunction implements Function<UserInfo, ObservableSource<FollowInfo2>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserRepository presenter;
    public final Activity activity;
    public final Long userId;
    public final Runnable runnable;

    public UserFetchFunction(UserRepository presenter, Activity activity, Long userId, Runnable runnable) {
        this.presenter = presenter;
        this.activity = activity;
        this.userId = userId;
        this.runnable = runnable;
    }

    @Override
    public ObservableSource<FollowInfo2> apply(UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 56038);
        if (result.isSupported) {
            return (ObservableSource<FollowInfo2>) result.result;
        }
        // The static PatchProxy hook on UserRepository is consulted before delegating; if a patch
        // supplies a result, fetchUser is not called.
        PatchProxyResult repositoryResult = PatchProxy.proxy(new Object[]{presenter, activity, userId, runnable}, null, UserRepository.changeQuickRedirect, true, 56046);
        return repositoryResult.isSupported ? (Observable<FollowInfo2>) repositoryResult.result : presenter.fetchUser(activity, userId, runnable);
    }
}
