/*
 * Implements LoginChecker for the feed. isLogin asks the host user service on every call, so a
 * login change shows on the next call. getFeedItems returns a Flowable whose subscribeActual does
 * nothing, so a subscriber gets no signals from it.
 */
package feed.user;

import com.bytedance.android.livesdk.feed.context.LiveFeedContext;

import app.feed.room.login.LoginChecker;
import app.user.model2.GradeHolder;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

public class FeedUserSource implements LoginChecker {

  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Flowable<GradeHolder> getFeedItems() {
    com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59280);
    if (proxy.isSupported) {
      return (Flowable) proxy.result;
    }
    return new Flowable<GradeHolder>() {
      @Override
      public void subscribeActual(Subscriber<? super GradeHolder> subscriber) {

      }
    };
  }

  @Override
  public boolean isLogin() {
    com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59281);
    if (proxy.isSupported) {
      return (boolean) proxy.result;
    }
    // The host service result is not cached here.
    return LiveFeedContext.hostService().user().isLogin();
  }
}
