/*
 * Subscribes to user info for the rush dialog and adds every Disposable it receives to the panel's
 * disposables, so the subscription sits with the dialog's other subscriptions.
 */
package live.luckybox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.user.model.BaseSubscriber;
import app.user.model2.UserInfo;

import io.reactivex.disposables.Disposable;

public class DisposableCollector extends BaseSubscriber<UserInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final OfficialLuckyBoxRushDialog panel;

    public DisposableCollector(OfficialLuckyBoxRushDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 82057).isSupported) {
            return;
        }
        // Adding at subscription time means the Disposable is held before any user info arrives.
        panel.disposables.add(d);
    }
}
