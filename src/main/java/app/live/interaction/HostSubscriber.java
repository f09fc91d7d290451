/*
 * Receives FollowInfo2 results for an InteractionFragmentBase host and adds each subscription's
 * Disposable to the host's compositeDisposable, so disposing that composite also cancels this
 * subscription.
 */
package app.live.interaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.user.model.BaseSubscriber;
import follow.state.FollowInfo2;

import io.reactivex.disposables.Disposable;

public class HostSubscriber extends BaseSubscriber<FollowInfo2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InteractionFragmentBase host;

    public HostSubscriber(InteractionFragmentBase host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 41775).isSupported) {
            return;
        }
        // Requires the host's compositeDisposable to be non-null when subscribing.
        this.host.compositeDisposable.add(disposable);
    }
}
