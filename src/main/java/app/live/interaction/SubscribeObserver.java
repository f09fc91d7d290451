/*
 * Subscribes to a UserInfo stream for ProfileDialog and adds each subscription's Disposable to the
 * host's disposables collection, so the host keeps a handle to every subscription.
 */
package app.live.interaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.user.model.BaseSubscriber;
import app.user.model2.UserInfo;

import io.reactivex.disposables.Disposable;

public class SubscribeObserver extends BaseSubscriber<UserInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProfileDialog host;

    public SubscribeObserver(ProfileDialog host2) {
        this.host = host2;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The Disposable is added only when Robust's PatchProxy reports that no patch took over
        // this call; otherwise the host never receives it.
        if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 42672).isSupported) {
            this.host.disposables.add(disposable);
        }
    }
}
