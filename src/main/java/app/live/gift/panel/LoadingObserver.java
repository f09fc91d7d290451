/*
 * Observer for a Long stream that shows and plays the host's group guide animation while it is
 * subscribed, then hides the guide on the first value, on error, or on completion.
 */
package app.live.gift.panel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoadingObserver implements Observer<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GiftPanelViewHolder host;

    public LoadingObserver(GiftPanelViewHolder giftPanelViewHolder) {
        this.host = giftPanelViewHolder;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 62680).isSupported) {
            this.host.groupGuideView.setVisibility(0);
            this.host.groupGuideView.playAnimation();
            // The Disposable is kept in host.guideDisposable so code holding the host can dispose
            // the stream. Once disposed, no further callbacks arrive, so hideGroupGuide is not
            // called from here.
            this.host.guideDisposable = disposable;
        }
    }

    @Override
    public void onNext(Long l) {
        if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 62679).isSupported) {
            // A source that emits and then completes calls hideGroupGuide twice, here and in
            // onComplete, so that method must handle being called again.
            this.host.hideGroupGuide();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 62678).isSupported) {
            this.host.hideGroupGuide();
        }
    }

    @Override
    public void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62681).isSupported) {
            this.host.hideGroupGuide();
        }
    }
}
