/*
 * Turns lifecycle callbacks into an Observable. Each subscription builds an ArchLifecycleObserver,
 * hands it to the downstream as its Disposable and, on the main thread, passes it to lifecycle.a.
 * Events arriving through onStateChange go to that downstream and into one BehaviorSubject shared
 * by all subscriptions. Disposing calls onDispose on the main thread, which removes the observer
 * through the t_2 cast. Subscribing off the main thread ends in onError instead.
 */
package com.bytedance.android.live.core.utils.rxutils.autodispose;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.a.a.b.o.w.w1.d0.j0.d.MainThreadChecker;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.subjects.BehaviorSubject;

import g.a.f0.c0.l_2;
import k.o.q_2;
import androidx.lifecycle.LifecycleOwner;
import k.o.t_2;
import k.o.z;

public class LifecycleEventsObservable extends Observable<l_2.a> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every subscription, so its last value is the latest event any of them recorded.
     */
    public final BehaviorSubject<l_2.a> lifecycleEvents = BehaviorSubject.create();
    public final l_2 lifecycle;

    public LifecycleEventsObservable(l_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void subscribeActual(Observer<? super l_2.a> observer) {
        // The body runs only when PatchProxy reports no replacement for this method; otherwise
        // nothing is subscribed.
        if (!PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 10093).isSupported) {
            ArchLifecycleObserver archLifecycleObserver = new ArchLifecycleObserver(this.lifecycle, observer, this.lifecycleEvents);
            // onSubscribe comes before registration so the downstream can already dispose while
            // lifecycle.a runs.
            observer.onSubscribe(archLifecycleObserver);
            if (MainThreadChecker.isMainThread()) {
                this.lifecycle.a(archLifecycleObserver);
                // Disposed while being registered: detach the observer again right away.
                if (archLifecycleObserver.isDisposed()) {
                    ((t_2) this.lifecycle).d("removeObserver");
                    ((t_2) this.lifecycle).b_3.e(archLifecycleObserver);
                }
                return;
            }
            // Off the main thread the observer is never registered, so the downstream only gets
            // this error.
            observer.onError(new IllegalStateException("Lifecycles can only be bound to on the main thread!"));
        }
    }

    public static final class ArchLifecycleObserver extends MainThreadDisposable implements q_2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final l_2 lifecycle;
        public final Observer<? super l_2.a> downstream;
        public final BehaviorSubject<l_2.a> subject;

        public ArchLifecycleObserver(l_2 lifecycle, Observer<? super l_2.a> observer, BehaviorSubject<l_2.a> behaviorSubject) {
            this.lifecycle = lifecycle;
            this.downstream = observer;
            this.subject = behaviorSubject;
        }

        @Override
        public void onDispose() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10090).isSupported) {
                ((t_2) this.lifecycle).d("removeObserver");
                ((t_2) this.lifecycle).b_3.e(this);
            }
        }

        @z(l_2.a.ON_ANY)
        public void onStateChange(LifecycleOwner lifecycleOwner, l_2.a lifecycleEvent) {
            if (!PatchProxy.proxy(new Object[]{lifecycleOwner, lifecycleEvent}, this, changeQuickRedirect, false, 10089).isSupported && !isDisposed()) {
                // A repeated ON_CREATE is not cached again.
                if (lifecycleEvent != l_2.a.ON_CREATE || this.subject.getValue() != lifecycleEvent) {
                    this.subject.onNext(lifecycleEvent);
                }
                // The downstream still gets the event when caching was skipped, e.g. a second
                // ON_CREATE while the subject already holds ON_CREATE.
                this.downstream.onNext(lifecycleEvent);
            }
        }
    }
}
