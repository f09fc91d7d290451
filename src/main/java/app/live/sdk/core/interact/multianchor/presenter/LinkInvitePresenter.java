/*
 * Drives the countdown of an invite dialog that holds a data center. Each tick passes the
 * remaining count to the view, errors are logged, and finish disposes the countdown subscription.
 * Each handler first offers the call to PatchProxy and returns at once when the proxy reports it
 * as supported.
 */
package app.live.sdk.core.interact.multianchor.presenter;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.rx.AutoDisposeHelper.LifecycleConverter;
import io.reactivex.disposables.Disposable;
import live.interact.invite.InviteCountdownPresenter;
import live.interact.invite.InviteDialogPresenter;

public class LinkInvitePresenter extends InviteDialogPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DataCenter dataCenter;
    public Disposable countdownDisposable;

    public LinkInvitePresenter(InviteCountdownPresenter view, DataCenter dataCenter) {
        super(view);
        this.dataCenter = dataCenter;
    }

    /**
     * Remaining count from a total and the ticks elapsed; for example, total 10 and tick 3 give 7.
     * Nothing clamps the result, so a tick past the total gives a negative number.
     */
    public static long toRemaining(long total, long tick) {
        return total - tick;
    }

    public <T> LifecycleConverter<T> autoDispose() {
        return bindUntilDestroy();
    }

    /**
     * The Long is narrowed with intValue; nothing happens when the view is null.
     */
    public void onCountdownTick(Long remaining) {
        if (PatchProxy.proxy(new Object[]{remaining}, this, changeQuickRedirect, false, 18886).isSupported) {
            return;
        }
        if (view != null) {
            view.onCountdown(remaining.intValue());
        }
    }

    public void onCountdownError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18887).isSupported) {
            return;
        }
        logError(throwable);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18888).isSupported) {
            return;
        }
        // Disposes the subscription and clears it, so a second finish does nothing.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }
}
