/*
 * Subscriber that keeps an InviteSuccessConsumer's work repeating. A successful emission schedules
 * the consumer again after 10000, and an error schedules it after the consumer's own retryDelay.
 * On subscription, the disposable is stored on the consumer so it can end the subscription.
 */
package live.gift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import app.user.model2.UserInfo;
import app.user.model.BaseSubscriber;

public class CountdownObserver extends BaseSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InviteSuccessConsumer consumer;

    public CountdownObserver(InviteSuccessConsumer inviteSuccessConsumer) {
        this.consumer = inviteSuccessConsumer;
    }

    @Override
    public void onError(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 61713).isSupported) {
            return;
        }
        // The base handling runs first, then a retry is scheduled, so an error leads to another
        // attempt.
        super.onError(th);
        InviteSuccessConsumer inviteSuccessConsumer = this.consumer;
        // Errors use the consumer's retryDelay rather than the fixed delay that onNext uses.
        InviteSuccessConsumer.schedule(inviteSuccessConsumer, inviteSuccessConsumer.retryDelay);
    }

    @Override
    public void onNext(Object obj) {
        if (PatchProxy.proxy(new Object[]{(UserInfo) obj}, this, changeQuickRedirect, false, 61715).isSupported) {
            return;
        }
        // Each successful value reschedules with a fixed 10000 delay; the value itself is not
        // used.
        InviteSuccessConsumer.schedule(this.consumer, 10000L);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 61714).isSupported) {
            return;
        }
        // The consumer holds the latest disposable, replacing any earlier one, so it can cancel
        // the current subscription.
        this.consumer.disposable = disposable;
    }
}
