/*
 * Sends a follow request for a user through the IUserService found via ServiceLocator. The request
 * is built with fixed "live_detail" and "follow" labels and empty title, url and tag fields. The
 * optional runnable runs when the returned Observable is subscribed.
 */
package app.live.fans.widget;

import android.app.Activity;

import app.core.ServiceLocator;
import app.user.model.RippleView;
import follow.state.FollowInfo2;

import com.bytedance.android.live.user.IUserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public class UserRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Observable<FollowInfo2> fetchUser(Activity activity, Long userId, Runnable runnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, userId, runnable}, this, changeQuickRedirect, false, 56044);
        if (result.isSupported) {
            return (Observable<FollowInfo2>) result.result;
        }
        // doOnSubscribe runs the runnable once for each subscription, before the follow request
        // proceeds; a null runnable is skipped.
        return ServiceLocator.getService(IUserService.class).user().follow(new RippleView.DefaultBuilder().withId(userId).withTitle("").withSubtitle("live_detail").withUrl("").withTag("").setActivity(activity).setTitle("live_detail").setSubtitle("follow").build()).doOnSubscribe(disposable -> {
            if (PatchProxy.proxy(new Object[]{runnable, disposable}, null, changeQuickRedirect, true, 56043).isSupported) {
                return;
            }
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    public static class SingletonHolder {
        /**
         * A shared instance, created when the holder class is first loaded.
         */
        public static UserRepository INSTANCE = new UserRepository();
    }
}
