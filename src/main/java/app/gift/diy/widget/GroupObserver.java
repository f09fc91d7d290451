/*
 * RxJava observer that drives the group view's pulse sequence: it keeps its subscription on the
 * group view, pulses the selected item and advances the position on each value, and disposes the
 * pulse timer when the position passes 5 or the stream ends or fails.
 */
package app.gift.diy.widget;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftGroupViewNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupObserver implements Observer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final  LiveGiftGroupViewNew groupView;

    public GroupObserver(LiveGiftGroupViewNew groupView) {
        this.groupView = groupView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 63571).isSupported) {
            return;
        }
        // Stored so that disposePulseTimer on the group view can cancel this subscription.
        groupView.countdownDisposable = d;
    }

    @Override
    public void onNext(Object aLong) {
        if (PatchProxy.proxy(new Object[]{(Long) aLong}, this, changeQuickRedirect, false, 63570).isSupported) {
            return;
        }
        groupView.pulseSelectedItem();
        // Pre-increment: the tick that moves selectedPosition from 5 to 6 still pulses, then
        // clears comboRunning and stops the timer.
        if (++groupView.selectedPosition > 5) {
            groupView.comboRunning = false;
            groupView.disposePulseTimer();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 63569).isSupported) {
            return;
        }
        groupView.disposePulseTimer();
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63572).isSupported) {
            return;
        }
        groupView.disposePulseTimer();
    }
}
