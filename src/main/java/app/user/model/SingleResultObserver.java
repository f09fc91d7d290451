/*
 * Passes a successful UserInfo result, together with its owner, to snapshotBitmap.handleUserInfo.
 * Subscription and errors are ignored.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.user.model2.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SingleResultObserver implements SingleObserver {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final snapshotBitmap owner;

  public SingleResultObserver(snapshotBitmap owner) {
    this.owner = owner;
  }

  @Override
  public void onSubscribe(Disposable d) {}

  @Override
  public void onSuccess(Object o) {
    // The result must be a UserInfo, and the cast runs before the PatchProxy check.
    UserInfo userInfo = (UserInfo) o;
    if (PatchProxy.proxy(new Object[] { userInfo }, this, changeQuickRedirect, false, 85410).isSupported) {
      return;
    }

    snapshotBitmap.handleUserInfo(owner, userInfo);
  }

  /**
   * Errors are dropped without calling handleUserInfo.
   */
  @Override
  public void onError(Throwable e) {}
}
